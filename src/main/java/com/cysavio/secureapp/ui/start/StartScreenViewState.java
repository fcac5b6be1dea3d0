/*
 * Stands between StartScreenPresenter and its views. Each StartScreenView call is wrapped in a
 * command, handed to the command queue, then applied to every attached view. The command's
 * strategy decides whether it is kept or dropped, and a view that attaches later gets the stored
 * commands replayed through each command's apply. The loading, erase-progress and error commands
 * carry the tag "view_state" with ReplaceByTagStrategy, while main-screen and promotion navigation
 * use OneExecutionStateStrategy.
 */
package com.cysavio.secureapp.ui.start;

import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Created for {@code StartScreenView}.
 */
public class StartScreenViewState extends MvpViewState<StartScreenView> implements StartScreenView {

    public class ShowLoadingCommand extends ViewCommand<StartScreenView> {
        ShowLoadingCommand() {
            // This command shares its tag with the erase-progress and error commands, so the
            // strategy sees all three under one tag.
            super("view_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // beforeApply runs first so that the strategy queues the command even when no view is
        // attached.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            // With no view attached, the command stays queued and is applied once a view attaches.
            return;
        }

        for (StartScreenView view : views) {
            view.showLoading();
        }

        // afterApply lets the strategy act once every attached view has run the command.
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowPromoteScreenCommand extends ViewCommand<StartScreenView> {
        ShowPromoteScreenCommand() {
            // The tag "showStartPromoteScreen" differs from the method name.
            // OneExecutionStateStrategy runs this command once only.
            super("showStartPromoteScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.showPromoteScreen();
        }
    }

    @Override
    public void showPromoteScreen() {
        ShowPromoteScreenCommand showPromoteScreenCommand = new ShowPromoteScreenCommand();
        viewCommands.beforeApply(showPromoteScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (StartScreenView view : views) {
            view.showPromoteScreen();
        }

        viewCommands.afterApply(showPromoteScreenCommand);
    }

    public class ShowEraseProgressCommand extends ViewCommand<StartScreenView> {
        ShowEraseProgressCommand() {
            super("view_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.showEraseProgress();
        }
    }

    @Override
    public void showEraseProgress() {
        ShowEraseProgressCommand showEraseProgressCommand = new ShowEraseProgressCommand();
        viewCommands.beforeApply(showEraseProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (StartScreenView view : views) {
            view.showEraseProgress();
        }

        viewCommands.afterApply(showEraseProgressCommand);
    }

    public class ShowErrorCommand extends ViewCommand<StartScreenView> {

        public final AppError error;

        ShowErrorCommand(AppError error) {
            super("view_state", ReplaceByTagStrategy.class);
            // The error is kept on the command, so a replay passes the same AppError to the view.
            this.error = error;
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(AppError error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (StartScreenView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowMainScreenCommand extends ViewCommand<StartScreenView> {
        ShowMainScreenCommand() {
            // This command is one-shot like the promotion command, so a view that reattaches after
            // navigating does not navigate again.
            super("showMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView mvpView) {
            mvpView.showMainScreen();
        }
    }

    @Override
    public void showMainScreen() {
        ShowMainScreenCommand showMainScreenCommand = new ShowMainScreenCommand();
        viewCommands.beforeApply(showMainScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (StartScreenView view : views) {
            view.showMainScreen();
        }

        viewCommands.afterApply(showMainScreenCommand);
    }
}
