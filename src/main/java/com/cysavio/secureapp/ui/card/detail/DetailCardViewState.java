/*
 * Implements DetailCardView as a Moxy view state: each call becomes a ViewCommand that holds its
 * arguments and strategy, and is then forwarded to every attached view. All ten methods follow the
 * same order. First, beforeApply lets the strategy update the stored command queue. Next, the
 * method returns early if no view is attached; otherwise it calls each view in views directly.
 * Last, afterApply lets the strategy adjust the queue again. Moxy replays the commands left in the
 * queue to a view that attaches later.
 */
package com.cysavio.secureapp.ui.card.detail;

import c.f.b.w.c.vault.card.CardModel;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class DetailCardViewState extends MvpViewState<DetailCardView> implements DetailCardView {

    public DetailCardViewState() {
    }

    /**
     * Under SkipStrategy this command is never stored, so it reaches views only through the direct
     * call in showEditCardScreen.
     */
    public class ShowEditCardScreenCommand extends ViewCommand<DetailCardView> {
        ShowEditCardScreenCommand() {
            super("showEditCardScreen", SkipStrategy.class);
        }

        @Override
        public void apply(DetailCardView view) {
            view.showEditCardScreen();
        }
    }

    /**
     * The card reference is held with the command, so a view that attaches before the command has
     * run once still gets the dialog for that card.
     */
    public class ShowConfirmDeleteCardDialogCommand extends ViewCommand<DetailCardView> {
        public final CardModel card;

        ShowConfirmDeleteCardDialogCommand(CardModel card) {
            super("showConfirmDeleteCardDialog", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(DetailCardView view) {
            view.showConfirmDeleteCardDialog(card);
        }
    }

    /**
     * Each new command of this kind replaces any earlier one; for example, true then false while
     * detached leaves only false to replay.
     */
    public class ShowCardVerificationValueVisibilityCommand extends ViewCommand<DetailCardView> {
        public final boolean cardVerificationValueVisible;

        ShowCardVerificationValueVisibilityCommand(boolean visible) {
            super("showCardVerificationValueVisibility", AddToEndSingleStrategy.class);
            this.cardVerificationValueVisible = visible;
        }

        @Override
        public void apply(DetailCardView view) {
            view.showCardVerificationValueVisibility(cardVerificationValueVisible);
        }
    }

    public class ShowHellLockDialogCommand extends ViewCommand<DetailCardView> {
        ShowHellLockDialogCommand() {
            super("showHellLockDialog", SkipStrategy.class);
        }

        @Override
        public void apply(DetailCardView view) {
            view.showHellLockDialog();
        }
    }

    /**
     * The same rule as the verification value command applies here: only the latest pinCodeVisible
     * value survives in the queue.
     */
    public class ShowPinCodeVisibilityCommand extends ViewCommand<DetailCardView> {
        public final boolean pinCodeVisible;
        ShowPinCodeVisibilityCommand(boolean visible) {
            super("showPinCodeVisibility", AddToEndSingleStrategy.class);
            this.pinCodeVisible = visible;
        }

        @Override
        public void apply(DetailCardView view) {
            view.showPinCodeVisibility(pinCodeVisible);
        }
    }

    /**
     * The first ViewCommand argument is the tag, and this command passes delete_state instead of
     * its method name, matching the tag on deleteState in DetailCardView.
     */
    public class DeleteStateCommand extends ViewCommand<DetailCardView> {
        DeleteStateCommand() {
            super("delete_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(DetailCardView view) {
            view.deleteState();
        }
    }

    /**
     * This command is not stored, so a copy request made with no view attached is dropped together
     * with cardNumber.
     */
    public class CopyCardNumberCommand extends ViewCommand<DetailCardView> {
        public final String cardNumber;

        CopyCardNumberCommand(String cardNumber) {
            super("copyCardNumber", SkipStrategy.class);
            this.cardNumber = cardNumber;
        }

        @Override
        public void apply(DetailCardView view) {
            view.copyCardNumber(cardNumber);
        }
    }

    /**
     * It uses the loading_state tag, the same tag that ShowCardLoadedCommand passes.
     */
    public class LoadingStateCommand extends ViewCommand<DetailCardView> {
        LoadingStateCommand() {
            super("loading_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(DetailCardView view) {
            view.loadingState();
        }
    }

    public class ShowCardLoadedCommand extends ViewCommand<DetailCardView> {
        public final CardModel card;

        ShowCardLoadedCommand(CardModel card) {
            // Shares the loading_state tag, so the card replaces the loading command.
            super("loading_state", ReplaceByTagStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(DetailCardView view) {
            view.showCardLoaded(card);
        }
    }

    public class ShareCardCommand extends ViewCommand<DetailCardView> {
        public final CardModel card;

        ShareCardCommand(CardModel card) {
            super("shareCard", OneExecutionStateStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(DetailCardView view) {
            view.shareCard(card);
        }
    }

    @Override
    public void showCardLoaded(CardModel card) {
        ShowCardLoadedCommand command = new ShowCardLoadedCommand(card);
        // beforeApply runs before the view check, so with no view attached the card is still
        // stored under its tag for replay.
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DetailCardView viewCommand : views) {
            viewCommand.showCardLoaded(card);
        }
        // afterApply comes last, after every attached view has received the card.
        viewCommands.afterApply(command);
    }

    @Override
    public void showEditCardScreen() {
        ShowEditCardScreenCommand command = new ShowEditCardScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DetailCardView viewCommand : views) {
            viewCommand.showEditCardScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmDeleteCardDialog(CardModel card) {
        ShowConfirmDeleteCardDialogCommand command = new ShowConfirmDeleteCardDialogCommand(card);
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so OneExecutionStateStrategy leaves the dialog
        // command queued and it runs once when a view next attaches.
        if (hasNotView())
            return;


        for (DetailCardView viewCommand : views) {
            viewCommand.showConfirmDeleteCardDialog(card);
        }
        // Here afterApply removes the command now that the views have shown the dialog, so a later
        // reattach does not show it again.
        viewCommands.afterApply(command);

    }

    @Override
    public void showCardVerificationValueVisibility(boolean visible) {
        ShowCardVerificationValueVisibilityCommand command = new ShowCardVerificationValueVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;


        // Every attached view receives the same value, so several views stay in step.
        for (DetailCardView viewCommand : views) {
            viewCommand.showCardVerificationValueVisibility(visible);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showHellLockDialog() {
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;


        for (DetailCardView viewCommand : views) {
            viewCommand.showHellLockDialog();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showPinCodeVisibility(boolean visible) {
        ShowPinCodeVisibilityCommand command = new ShowPinCodeVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;


        for (DetailCardView viewCommand : views) {
            viewCommand.showPinCodeVisibility(visible);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void deleteState() {
        DeleteStateCommand command = new DeleteStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;


        for (DetailCardView viewCommand : views) {
            viewCommand.deleteState();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void copyCardNumber(String cardNumber) {
        CopyCardNumberCommand command = new CopyCardNumberCommand(cardNumber);
        viewCommands.beforeApply(command);

        // If no view is attached the copy goes nowhere, because beforeApply did not store a Skip
        // command.
        if (hasNotView())
            return;


        for (DetailCardView viewCommand : views) {
            viewCommand.copyCardNumber(cardNumber);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void loadingState() {
        LoadingStateCommand command = new LoadingStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;


        for (DetailCardView viewCommand : views) {
            viewCommand.loadingState();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void shareCard(CardModel card) {
        ShareCardCommand command = new ShareCardCommand(card);
        viewCommands.beforeApply(command);

        // As with the delete dialog, a share request made with no view attached stays queued until
        // a view receives it once.
        if (hasNotView())
            return;


        for (DetailCardView viewCommand : views) {
            viewCommand.shareCard(card);
        }
        viewCommands.afterApply(command);

    }
}
