/*
 * Declares every call the presenter makes on the edit screen, each with a Moxy strategy that
 * decides whether the call is kept for views that attach later. Calls sharing a tag form one slot:
 * loading_state, save_state and delete_state.
 */
package com.cysavio.secureapp.ui.card.edit;

import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.card.CardModel;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;

public interface EditCardView extends MvpView {

    /**
     * OneExecutionStateStrategy keeps the call until a view has received it once, then drops it,
     * so navigation and dialogs requested while detached still fire exactly once.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showColorSelectionScreen(CardModel card);

    /**
     * Shares the delete_state tag with clearDeleteState.
     */
    @StateStrategyType(tag = "delete_state" ,value = ReplaceByTagStrategy.class)
    void resetDeleteState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showConfirmDeleteCardDialog(CardModel card);

    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void confirmSaveState();

    /**
     * An AddToEndSingleStrategy method stays queued and is replayed on each reattach.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHellLockDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSuggestions(Map<CardFieldKind, List<String>> suggestions);

    /**
     * SkipStrategy calls are never queued, so with no view attached they are lost.
     */
    @StateStrategyType(SkipStrategy.class)
    void showCustomFieldFocus(int customFieldIndex);

    @StateStrategyType(SkipStrategy.class)
    void notifyCustomFieldInserted(int insertedIndex);

    @StateStrategyType(SkipStrategy.class)
    void stopNfcReader();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startSelectCurrencyScreen(String currencyCode);

    /**
     * Shares save_state with confirmSaveState: the presenter sets this one before saving and the
     * other on first attach or after a failed save.
     */
    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void requestSaveState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateExpirationTime(LocalDateTime expirationTime);

    /**
     * showLoadingState, showCardLoaded and showLoadError share loading_state, the three forms of
     * the load slot.
     */
    @StateStrategyType(tag = "loading_state", value = ReplaceByTagStrategy.class)
    void showCardLoaded(CardModel card);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNfcDialog();

    @StateStrategyType(tag = "delete_state", value = ReplaceByTagStrategy.class)
    void clearDeleteState();

    @StateStrategyType(tag = "loading_state", value = ReplaceByTagStrategy.class)
    void showLoadingState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startScanScreen();

    @StateStrategyType(tag = "loading_state", value = ReplaceByTagStrategy.class)
    void showLoadError();

    /**
     * The card was saved or deleted: the screen closes.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

}
