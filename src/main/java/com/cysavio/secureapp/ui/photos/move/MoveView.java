/*
 * Declares the commands the move presenter sends to its screen. Each one is annotated with how the
 * Moxy view state keeps it for views that attach later.
 */
package com.cysavio.secureapp.ui.photos.move;

import java.util.List;

import app.photos.media.element.model.VaultItem;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.LatestSameTypeStrategy;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MoveView extends MvpView {
    /**
     * One-execution commands are applied once and are not replayed to a view that attaches
     * afterward.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

    /**
     * These four share the tag list_state, so ReplaceByTagStrategy handles them as one group.
     */
    @StateStrategyType(tag = "list_state", value = ReplaceByTagStrategy.class)
    void hideProgress();

    @StateStrategyType(tag = "list_state", value = ReplaceByTagStrategy.class)
    void showContent();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(AppError appError);

    @StateStrategyType(tag = "list_state", value = ReplaceByTagStrategy.class)
    void showListState(AppError appError);

    @StateStrategyType(tag = "list_state", value = ReplaceByTagStrategy.class)
    void showProgress();

    @StateStrategyType(LatestSameTypeStrategy.class)
    void submitList(List<? extends VaultItem> list);
}
