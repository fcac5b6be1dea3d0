/*
 * Walks the user through promotion slides one at a time, then opens the main screen and, unless
 * the subscription override is on, the purchase screen. Slides are pushed onto a stack in list
 * order, so they come out last first. For example, with [A, B, C] the first view attach shows C,
 * showNextStage then shows B and then A, and the next call navigates away.
 */
package com.cysavio.secureapp.ui.start.promote;

import app.billing.sync.SubscriptionSync;

import com.cysavio.secureapp.ui.start.promote.slides.PromoSlide;

import java.util.List;
import java.util.Stack;

import moxy.MvpPresenter;

public final class PromoteScreenPresenter extends MvpPresenter<PromoteScreenView> {

    private final SubscriptionSync subscriptionInteractor;
    private final Stack<PromoSlide> remainingStages;

    public PromoteScreenPresenter(
            List<PromoSlide> stagesList,
            SubscriptionSync subscriptionInteractor
    ) {
        this.subscriptionInteractor = subscriptionInteractor;
        this.remainingStages = new Stack<>();
        this.remainingStages.addAll(stagesList);
    }

    public final void showNextStage() {
        if (this.remainingStages.empty()) {
            getViewState().openMainScreen();
            if (!subscriptionInteractor.isOverrideEnabled()) {
                getViewState().openPurchaseScreen();
            }
        } else {
            final PromoteScreenView viewState = getViewState();
            final PromoSlide targetStage = this.remainingStages.pop();
            viewState.showStage(targetStage);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        final PromoteScreenView viewState = getViewState();
        // At least one slide is needed here, because pop on an empty Stack throws
        // EmptyStackException.
        final PromoSlide targetStage = remainingStages.pop();
        viewState.showStage(targetStage);
    }

}
