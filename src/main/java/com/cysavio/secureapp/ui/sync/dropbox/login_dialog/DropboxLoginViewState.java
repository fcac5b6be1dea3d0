/*
 * Stands between the login presenter and its views as Moxy's view state. Each call wraps itself in
 * a command and lets the command queue apply that command's strategy. It then forwards the call to
 * every attached view and reports back to the queue. When no view is attached, the call returns
 * after beforeApply, and whatever the strategy stored is replayed when a view attaches. Each
 * command carries the same tag and strategy as the annotation on the interface method.
 */
package com.cysavio.secureapp.ui.sync.dropbox.login_dialog;

import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class DropboxLoginViewState extends MvpViewState<DropboxLoginView> implements DropboxLoginView {

    @Override
    public void showIdleState() {
        ShowIdleCommand showIdleCommand = new ShowIdleCommand();
        // beforeApply runs before the view check, so the strategy updates the stored commands even
        // when no view is attached.
        viewCommands.beforeApply(showIdleCommand);

        // With no view, afterApply is skipped as well, so a command that its strategy would drop
        // after execution stays queued for the next attach.
        if (hasNotView()) return;

        for (DropboxLoginView view : views) {
            view.showIdleState();
        }

        // The queue is told after every attached view has run the command.
        viewCommands.afterApply(showIdleCommand);
    }

    @Override
    public void openDropboxLogin() {
        ShowDropboxLoginCommand showDropboxLoginCommand = new ShowDropboxLoginCommand();
        viewCommands.beforeApply(showDropboxLoginCommand);

        // Under SkipStrategy nothing is stored, so with no view attached the request to open
        // Dropbox login is lost.
        if (hasNotView()) return;

        for (DropboxLoginView view : views) {
            view.openDropboxLogin();
        }

        viewCommands.afterApply(showDropboxLoginCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        // If the view is missing, the close command waits for the next attach; afterApply is what
        // removes it once it has run.
        if (hasNotView()) return;

        for (DropboxLoginView view : views) {
            view.closeScreen();
        }

        // Under OneExecutionStateStrategy this step removes the close command once it has been
        // delivered.
        viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (DropboxLoginView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showMessage(AppError errorResult) {
        // The error is captured in the command so that it can be replayed to a view that attaches
        // later.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(errorResult);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (DropboxLoginView view : views) {
            view.showMessage(errorResult);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * The tag progress_state places this command in the same replace group as loading and message.
     */
    public class ShowIdleCommand extends ViewCommand<DropboxLoginView> {
        ShowIdleCommand() {
            super("progress_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.showIdleState();
        }
    }

    public class ShowDropboxLoginCommand extends ViewCommand<DropboxLoginView> {
        ShowDropboxLoginCommand() {
            // The tag is only a key for the strategy; it does not need to match the method name.
            super("showLoginDropboxScreen", SkipStrategy.class);
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.openDropboxLogin();
        }
    }

    public class CloseScreenCommand extends ViewCommand<DropboxLoginView> {
        CloseScreenCommand() {
            // OneExecutionStateStrategy: delivered once, then dropped by afterApply.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DropboxLoginView> {
        ShowLoadingCommand() {
            super("progress_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowMessageCommand extends ViewCommand<DropboxLoginView> {
        /**
         * The error replayed to the view when this command is applied again.
         */
        public final AppError state;

        ShowMessageCommand(AppError state) {
            super("progress_state", ReplaceByTagStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(DropboxLoginView mvpView) {
            mvpView.showMessage(state);
        }
    }
}
