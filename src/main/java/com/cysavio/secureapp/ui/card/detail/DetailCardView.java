/*
 * Declares the commands the card detail screen accepts. Each command carries a Moxy strategy that
 * decides whether the call is stored and replayed to a view that attaches later.
 */
package com.cysavio.secureapp.ui.card.detail;

import c.f.b.w.c.vault.card.CardModel;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DetailCardView extends MvpView {

    /**
     * SkipStrategy stores nothing, so a call made while no view is attached is lost.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void showEditCardScreen();

    /**
     * OneExecutionStateStrategy keeps the call only until a view has received it once.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showConfirmDeleteCardDialog(CardModel card);

    /**
     * AddToEndSingleStrategy keeps only the latest call of this kind, so a reattached view gets
     * the last visibility that was set.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showCardVerificationValueVisibility(boolean visible);

    @StateStrategyType(value = SkipStrategy.class)
    void showHellLockDialog();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showPinCodeVisibility(boolean visible);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "delete_state")
    void deleteState();

    @StateStrategyType(value = SkipStrategy.class)
    void copyCardNumber(String cardNumber);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "loading_state")
    void loadingState();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "loading_state")
    void showCardLoaded(CardModel card);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void shareCard(CardModel card);
}
