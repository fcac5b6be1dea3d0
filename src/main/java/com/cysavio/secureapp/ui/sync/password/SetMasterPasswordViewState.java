/*
 * Stands between the master password presenter and its views as Moxy's view state. Each call wraps
 * itself in a command and passes it to the command queue's beforeApply, where its strategy takes
 * effect. It then calls every attached view and finally calls afterApply. With no view attached,
 * the call stops after beforeApply, and the queue replays any stored commands when a view
 * attaches. The tags and strategies match the annotations on the view interface.
 */
package com.cysavio.secureapp.ui.sync.password;

import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SetMasterPasswordViewState extends MvpViewState<SetMasterPasswordView>
        implements SetMasterPasswordView {

    @Override
    public void showIdleState() {
        ShowIdleCommand showIdleCommand = new ShowIdleCommand();
        // beforeApply runs before the view check, so the strategy updates the stored commands even
        // with no view attached.
        viewCommands.beforeApply(showIdleCommand);

        // With no view, afterApply is skipped too, so a command that would be dropped after
        // execution waits for the next attach.
        if (hasNotView()) return;

        for (SetMasterPasswordView view : views) {
            view.showIdleState();
        }

        // Reports the command as applied once every attached view has run it.
        viewCommands.afterApply(showIdleCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        // If no view is attached, the close command stays queued and is applied on the next
        // attach.
        if (hasNotView()) return;

        for (SetMasterPasswordView view : views) {
            view.closeScreen();
        }

        // Under OneExecutionStateStrategy this removes the close command after delivery, so it
        // cannot run twice.
        viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SetMasterPasswordView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showMessage(AppError errorResult) {
        // The error is captured in the command so that it can be replayed to a later view.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(errorResult);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (SetMasterPasswordView view : views) {
            view.showMessage(errorResult);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showEnterPasswordDialog() {
        ShowEnterPasswordDialogCommand showEnterPasswordDialogCommand = new ShowEnterPasswordDialogCommand();
        viewCommands.beforeApply(showEnterPasswordDialogCommand);

        // Under SkipStrategy nothing is queued, so with no view attached the request to open the
        // prompt is lost.
        if (hasNotView()) return;

        for (SetMasterPasswordView view : views) {
            view.showEnterPasswordDialog();
        }

        viewCommands.afterApply(showEnterPasswordDialogCommand);
    }

    public class ShowIdleCommand extends ViewCommand<SetMasterPasswordView> {
        ShowIdleCommand() {
            // The progress_state tag groups this command with loading and message for
            // ReplaceByTagStrategy.
            super("progress_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showIdleState();
        }
    }

    public class CloseScreenCommand extends ViewCommand<SetMasterPasswordView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SetMasterPasswordView> {
        ShowLoadingCommand() {
            super("progress_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowMessageCommand extends ViewCommand<SetMasterPasswordView> {
        /**
         * The error shown again when this command is replayed.
         */
        public final AppError state;

        ShowMessageCommand(AppError state) {
            super("progress_state", ReplaceByTagStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showMessage(state);
        }
    }

    public class ShowEnterPasswordDialogCommand extends ViewCommand<SetMasterPasswordView> {
        ShowEnterPasswordDialogCommand() {
            // The tag is only a key for the strategy; SkipStrategy never keeps this command.
            super("showEnterPasswordDialog", SkipStrategy.class);
        }

        @Override
        public void apply(SetMasterPasswordView mvpView) {
            mvpView.showEnterPasswordDialog();
        }
    }

}
