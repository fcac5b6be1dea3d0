/*
 * Moxy view state for CardListView: each call wraps its arguments in a command, lets the command's
 * strategy record or skip it, forwards the call to each attached view, then lets the strategy act
 * after applying. With no view attached the call ends after recording, and recorded commands are
 * replayed through their apply methods when a view attaches.
 */
package com.cysavio.secureapp.ui.card.list;

import c.f.b.w.c.vault.card.CardModel;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CardListViewState extends MvpViewState <CardListView> implements CardListView {

    @Override
    public void showCreateCardScreen() {

        ShowCreateCardScreenCommand command = new ShowCreateCardScreenCommand();
        // beforeApply comes first so a command is recorded even when no view is attached.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped too, so a one-execution command stays queued for the
        // next view.
        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showCreateCardScreen();
        }

        // afterApply lets the strategy drop a command once it has been applied.
        viewCommands.afterApply(command);
    }

    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {

        // Positions are captured in the command, but with SkipStrategy it is not stored, so a
        // later view gets no moves.
        NotifyItemMovedCommand command = new NotifyItemMovedCommand(fromPosition, toPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.notifyItemMoved(fromPosition, toPosition);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {

        // showEmptyState uses ListStateCommand, whose tag list_state it shares with showCards and
        // showLoadError.
        ListStateCommand command = new ListStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCards(List<CardModel> cards) {

        // The command keeps the presenter's list object; the presenter swaps that same list during
        // drags, so a later replay shows the reordered cards.
        ShowCardsCommand command = new ShowCardsCommand(cards);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showCards(cards);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadError() {

        ShowLoadErrorCommand command = new ShowLoadErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showLoadError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHellLockDialog() {

        // One-execution: recorded here, removed in afterApply once a view has shown it.
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The presenter calls this when a drag starts; the fragment also calls its own method directly
     * as dialog callbacks, which bypasses this state.
     */
    @Override
    public void collapseAllItems() {

        CollapseAllItemsCommand command = new CollapseAllItemsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.collapseAllItems();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPurchaseDialog(int selected) {

        // The count is delivered only to views attached now; SkipStrategy keeps nothing.
        ShowPurchaseDialogCommand command = new ShowPurchaseDialogCommand(selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showPurchaseDialog(selected);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddItemButton(boolean visible) {

        // AddToEndSingleStrategy removes older ShowAddItemButtonCommand entries before recording
        // this one.
        ShowAddItemButtonCommand command = new ShowAddItemButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showAddItemButton(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteCardDialog(CardModel card) {

        // Holds the card until the dialog has been shown once.
        ShowDeleteCardDialogCommand command = new ShowDeleteCardDialogCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showDeleteCardDialog(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDetailCardScreen(CardModel item) {

        ShowDetailCardCommand command = new ShowDetailCardCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CardListView view : views) {
            view.showDetailCardScreen(item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command tag is the method name; with SkipStrategy the instance lives only for this call.
     */
    public class ShowCreateCardScreenCommand extends ViewCommand<CardListView> {

        ShowCreateCardScreenCommand() {
            super("showCreateCardScreen",
                    SkipStrategy.class);
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showCreateCardScreen();
        }
    }

    public class NotifyItemMovedCommand extends ViewCommand<CardListView> {

        public final int fromPosition;

        public final int toPosition;

        NotifyItemMovedCommand(int fromPosition, int toPosition) {
            super("notifyItemMoved",
                    SkipStrategy.class);
            this.fromPosition = fromPosition;
            this.toPosition = toPosition;
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Tag is list_state instead of the method name, the same as ShowLoadErrorCommand and
     * ListStateCommand.
     */
    public class ShowCardsCommand extends ViewCommand<CardListView> {

        public final List<CardModel> cards;

        ShowCardsCommand(List<CardModel> cards) {
            super("list_state",
                    ReplaceByTagStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showCards(cards);
        }
    }

    /**
     * Error state under the shared list_state tag; it carries no data since the message is chosen
     * by the view.
     */
    public class ShowLoadErrorCommand extends ViewCommand<CardListView> {

        ShowLoadErrorCommand() {
            super("list_state",
                    ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showLoadError();
        }
    }

    /**
     * Command for showEmptyState; its class name differs from the method, but apply calls
     * showEmptyState.
     */
    public class ListStateCommand extends ViewCommand<CardListView> {

        ListStateCommand() {
            super("list_state",
                    ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Carries no data, so repeated blocked taps each queue their own instance until shown.
     */
    public class ShowHellLockDialogCommand extends ViewCommand<CardListView> {

        ShowHellLockDialogCommand() {
            super("showHellLockDialog",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showHellLockDialog();
        }
    }

    /**
     * Collapse is transient: skipped, never replayed to a later view.
     */
    public class CollapseAllItemsCommand extends ViewCommand<CardListView> {

        CollapseAllItemsCommand() {
            super("collapseAllItems",
                    SkipStrategy.class);
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.collapseAllItems();
        }
    }

    /**
     * selected is the card count from onAddClicked.
     */
    public class ShowPurchaseDialogCommand extends ViewCommand<CardListView> {

        public final int selected;

        ShowPurchaseDialogCommand(int selected) {
            super("showPurchaseDialog",
                    SkipStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showPurchaseDialog(selected);
        }
    }

    /**
     * visible is the inverse of the presenter's search mode.
     */
    public class ShowAddItemButtonCommand extends ViewCommand<CardListView> {

        public final boolean visible;

        ShowAddItemButtonCommand(boolean visible) {
            super("showAddItemButton",
                    AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showAddItemButton(visible);
        }
    }

    /**
     * card is the one the presenter stored as selectedCard.
     */
    public class ShowDeleteCardDialogCommand extends ViewCommand<CardListView> {

        public final CardModel card;

        ShowDeleteCardDialogCommand(CardModel card) {
            super("showDeleteCardDialog",
                    OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showDeleteCardDialog(card);
        }
    }

    /**
     * Delivered once to attached views; the fragment passes only the card's id on to the detail
     * screen.
     */
    public class ShowDetailCardCommand extends ViewCommand<CardListView> {

        public final CardModel item;

        ShowDetailCardCommand(CardModel item) {
            super("showDetailCardScreen",
                    SkipStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CardListView mvpView) {
            mvpView.showDetailCardScreen(item);
        }
    }
}
