/*
 * View contract for the start screen, with a Moxy strategy on each command. The three status
 * displays share the tag "view_state" under ReplaceByTagStrategy. The two navigation commands use
 * OneExecutionStateStrategy, so each runs once and is not replayed when a view reattaches.
 */
package com.cysavio.secureapp.ui.start;

import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface StartScreenView extends MvpView {

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "view_state")
    void showLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPromoteScreen();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "view_state")
    void showEraseProgress();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "view_state")
    void showError(AppError error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMainScreen();
}
