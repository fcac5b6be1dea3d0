/*
 * Declares the commands the login presenter sends to its dialog, each with the strategy Moxy's
 * view state uses to keep or drop it for views that attach later.
 */
package com.cysavio.secureapp.ui.sync.dropbox.login_dialog;

import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DropboxLoginView extends MvpView {
    /**
     * Idle, loading and message share the tag progress_state, so ReplaceByTagStrategy handles them
     * as one group.
     */
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "progress_state")
    void showIdleState();

    /**
     * SkipStrategy keeps nothing, so a recreated dialog does not restart Dropbox auth.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void openDropboxLogin();

    /**
     * Runs once and is then removed, so a recreated dialog is not dismissed again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void closeScreen();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "progress_state")
    void showLoading();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "progress_state")
    void showMessage(AppError errorResult);
}
