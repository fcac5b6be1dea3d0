/*
 * Implements EditCardView as Moxy's view state. Each call is wrapped in a command object that
 * carries its arguments, a tag and a strategy, and is handed to viewCommands so the strategy can
 * queue or replace it. It is then run on every attached view. When a view attaches later, Moxy
 * replays the queued commands on it through their apply methods, which call the same view method
 * with the stored arguments. Every method below follows the same four steps and differs only in
 * the command class.
 */
package com.cysavio.secureapp.ui.card.edit;

import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.card.CardModel;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;

public class EditCardViewState extends MvpViewState<EditCardView> implements EditCardView {

    /**
     * Tagged loading_state rather than with its method name, so it sits in the same slot as
     * ShowLoadingStateCommand and ShowLoadErrorCommand. The card field is the reference passed in,
     * so a replay shows that object as it is at replay time, including later edits made by the
     * presenter.
     */
    public class ShowCardLoadedCommand extends ViewCommand<EditCardView> {
        public final CardModel card;

        ShowCardLoadedCommand(CardModel card) {
            super("loading_state", ReplaceByTagStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showCardLoaded(this.card);
        }
    }

    /**
     * The tag is the method name. Under OneExecutionStateStrategy, a confirmation requested while
     * no view is attached waits in the queue and is shown once on the next attach.
     */
    public class ShowConfirmDeleteCardDialogCommand extends ViewCommand<EditCardView> {
        public final CardModel card;

        ShowConfirmDeleteCardDialogCommand(CardModel card) {
            super("showConfirmDeleteCardDialog", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showConfirmDeleteCardDialog(this.card);
        }
    }

    /**
     * Passes the save_state tag to ReplaceByTagStrategy, the same tag as ConfirmSaveStateCommand,
     * so both commands compete for one slot.
     */
    public class RequestSaveStateCommand extends ViewCommand<EditCardView> {
        RequestSaveStateCommand() {
            super("save_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.requestSaveState();
        }
    }

    public class ConfirmSaveStateCommand extends ViewCommand<EditCardView> {
        ConfirmSaveStateCommand() {
            super("save_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.confirmSaveState();
        }
    }

    /**
     * SkipStrategy: the index reaches only views attached at this moment, and a view attaching
     * later never receives this insert.
     */
    public class NotifyCustomFieldInsertedCommand extends ViewCommand<EditCardView> {
        public final int insertedIndex;

        NotifyCustomFieldInsertedCommand(int insertedIndex) {
            super("notifyCustomFieldInserted", SkipStrategy.class);
            this.insertedIndex = insertedIndex;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.notifyCustomFieldInserted(this.insertedIndex);
        }
    }

    public class ShowNfcDialogCommand extends ViewCommand<EditCardView> {
        ShowNfcDialogCommand() {
            super("showNfcDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showNfcDialog();
        }
    }

    /**
     * AddToEndSingleStrategy removes an earlier command of the same class before adding this one
     * at the end, so repeated refusals leave a single queued copy.
     */
    public class ShowHellLockDialogCommand extends ViewCommand<EditCardView> {
        ShowHellLockDialogCommand() {
            super("showHellLockDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showHellLockDialog();
        }
    }

    /**
     * Only the latest suggestions map is kept for replay, and it is stored as the reference given.
     */
    public class ShowSuggestionsCommand extends ViewCommand<EditCardView> {
        public final Map<CardFieldKind, List<String>> suggestions;

        ShowSuggestionsCommand(Map<CardFieldKind, List<String>> suggestions) {
            super("showSuggestions", AddToEndSingleStrategy.class);
            this.suggestions = suggestions;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showSuggestions(this.suggestions);
        }
    }

    /**
     * The first form of the loading_state slot, sent at the start of every load and retry.
     */
    public class ShowLoadingStateCommand extends ViewCommand<EditCardView> {
        ShowLoadingStateCommand() {
            super("loading_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showLoadingState();
        }
    }

    /**
     * LocalDateTime is immutable, so the stored value cannot change before a replay.
     */
    public class UpdateExpirationTimeCommand extends ViewCommand<EditCardView> {
        public final LocalDateTime expirationTime;

        UpdateExpirationTimeCommand(LocalDateTime expirationTime) {
            super("updateExpirationTime", OneExecutionStateStrategy.class);
            this.expirationTime = expirationTime;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.updateExpirationTime(this.expirationTime);
        }
    }

    public class ShowColorSelectionScreenCommand extends ViewCommand<EditCardView> {
        public final CardModel card;

        ShowColorSelectionScreenCommand(CardModel card) {
            super("showColorSelectionScreen", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showColorSelectionScreen(this.card);
        }
    }

    /**
     * Shares delete_state with ResetDeleteStateCommand; both pass that tag to
     * ReplaceByTagStrategy.
     */
    public class ClearDeleteStateCommand extends ViewCommand<EditCardView> {
        ClearDeleteStateCommand() {
            super("delete_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.clearDeleteState();
        }
    }

    public class ResetDeleteStateCommand extends ViewCommand<EditCardView> {
        ResetDeleteStateCommand() {
            super("delete_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.resetDeleteState();
        }
    }

    /**
     * Not queued, so a view attaching later gets no stop call.
     */
    public class StopNfcReaderCommand extends ViewCommand<EditCardView> {
        StopNfcReaderCommand() {
            super("stopNfcReader", SkipStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.stopNfcReader();
        }
    }

    /**
     * The error form of the loading_state slot; RetryRunnable leads back to
     * ShowLoadingStateCommand in the same slot.
     */
    public class ShowLoadErrorCommand extends ViewCommand<EditCardView> {
        ShowLoadErrorCommand() {
            super("loading_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showLoadError();
        }
    }

    /**
     * If a save or delete finishes while no view is attached, the close waits in the queue and
     * runs once on the next attach.
     */
    public class CloseScreenCommand extends ViewCommand<EditCardView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class StartScanScreenCommand extends ViewCommand<EditCardView> {
        StartScanScreenCommand() {
            super("startScanScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.startScanScreen();
        }
    }

    /**
     * Holds the currency code read from card at the moment of the click.
     */
    public class StartSelectCurrencyScreenCommand extends ViewCommand<EditCardView> {
        public final String currencyCode;

        StartSelectCurrencyScreenCommand(String currencyCode) {
            super("startSelectCurrencyScreen", OneExecutionStateStrategy.class);
            this.currencyCode = currencyCode;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.startSelectCurrencyScreen(this.currencyCode);
        }
    }

    /**
     * customFieldIndex is the list size after a removal, e.g. 2 after removing one of three
     * fields.
     */
    public class ShowCustomFieldFocusCommand extends ViewCommand<EditCardView> {
        public final int customFieldIndex;

        ShowCustomFieldFocusCommand(int customFieldIndex) {
            super("showCustomFieldFocus", SkipStrategy.class);
            this.customFieldIndex = customFieldIndex;
        }

        @Override
        public void apply(EditCardView mvpView) {
            mvpView.showCustomFieldFocus(this.customFieldIndex);
        }
    }

    @Override
    public void startScanScreen() {
        StartScanScreenCommand command = new StartScanScreenCommand();
        // beforeApply hands the command to its strategy first, so it is queued for later views
        // even when none is attached now.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. The call then stops here, and only the
        // queued copy, if the strategy kept one, reaches a view later.
        if (!hasNotView()) {
            // Each attached view receives the call directly rather than through apply.
            for (EditCardView eachView : this.views) {
                eachView.startScanScreen();
            }
            // afterApply runs only after delivery; for OneExecutionStateStrategy, this removes the
            // command so it is not replayed.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void clearDeleteState() {
        // Sent on first attach and after a failed delete.
        ClearDeleteStateCommand command = new ClearDeleteStateCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.clearDeleteState();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCustomFieldFocus(int customFieldIndex) {
        ShowCustomFieldFocusCommand command = new ShowCustomFieldFocusCommand(customFieldIndex);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showCustomFieldFocus(customFieldIndex);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadingState() {
        // Sent before every observeItem subscription, including retries.
        ShowLoadingStateCommand command = new ShowLoadingStateCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showLoadingState();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadError() {
        ShowLoadErrorCommand command = new ShowLoadErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showLoadError();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void closeScreen() {
        // Reached from both save success and delete success.
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.closeScreen();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void confirmSaveState() {
        ConfirmSaveStateCommand command = new ConfirmSaveStateCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.confirmSaveState();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCardLoaded(CardModel card) {
        // Sent after most card edits, always with the presenter's same card object.
        ShowCardLoadedCommand command = new ShowCardLoadedCommand(card);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showCardLoaded(card);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void resetDeleteState() {
        ResetDeleteStateCommand command = new ResetDeleteStateCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.resetDeleteState();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showConfirmDeleteCardDialog(CardModel card) {
        // Sent only when isBlocked is false; confirming eventually reaches deleteCard through
        // DeleteCardRunnable.
        ShowConfirmDeleteCardDialogCommand command = new ShowConfirmDeleteCardDialogCommand(card);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showConfirmDeleteCardDialog(card);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void stopNfcReader() {
        // Under SkipStrategy, beforeApply keeps nothing, so afterApply has nothing to remove.
        StopNfcReaderCommand command = new StopNfcReaderCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.stopNfcReader();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSuggestions(Map<CardFieldKind, List<String>> suggestions) {
        // Sent from the loadCategories result, which is requested only on first attach.
        ShowSuggestionsCommand command = new ShowSuggestionsCommand(suggestions);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showSuggestions(suggestions);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showHellLockDialog() {
        // Sent from onSaveClicked and onDeleteClicked while isBlocked is true.
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showHellLockDialog();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showColorSelectionScreen(CardModel card) {
        ShowColorSelectionScreenCommand command = new ShowColorSelectionScreenCommand(card);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showColorSelectionScreen(card);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void updateExpirationTime(LocalDateTime expirationTime) {
        // Updates only the expiry control; the presenter's card already holds the parsed date.
        UpdateExpirationTimeCommand command = new UpdateExpirationTimeCommand(expirationTime);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.updateExpirationTime(expirationTime);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void requestSaveState() {
        // Replaces the idle save form while saveItem runs.
        RequestSaveStateCommand command = new RequestSaveStateCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.requestSaveState();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNfcDialog() {
        ShowNfcDialogCommand command = new ShowNfcDialogCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.showNfcDialog();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void notifyCustomFieldInserted(int insertedIndex) {
        // The index equals the new field's position in the card's custom field list.
        NotifyCustomFieldInsertedCommand command = new NotifyCustomFieldInsertedCommand(insertedIndex);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.notifyCustomFieldInserted(insertedIndex);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void startSelectCurrencyScreen(String currencyCode) {
        // The code comes from card.getCurrency() at click time.
        StartSelectCurrencyScreenCommand command = new StartSelectCurrencyScreenCommand(currencyCode);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EditCardView eachView : this.views) {
                eachView.startSelectCurrencyScreen(currencyCode);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
