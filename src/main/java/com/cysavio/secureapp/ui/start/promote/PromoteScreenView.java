/*
 * View contract for the promotion screen. showStage uses AddToEndSingleStrategy, so only the
 * latest slide is kept for replay. The two navigation commands are one-shot and are not replayed
 * to a reattached view.
 */
package com.cysavio.secureapp.ui.start.promote;

import com.cysavio.secureapp.ui.start.promote.slides.PromoSlide;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PromoteScreenView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showStage(PromoSlide stage);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openMainScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPurchaseScreen();
}
