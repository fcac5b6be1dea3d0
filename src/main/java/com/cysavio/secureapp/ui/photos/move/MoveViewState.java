/*
 * Sits between the move presenter and its attached MoveView instances, recording each call as a
 * command so views that attach later can be brought up to date. Every MoveView method wraps its
 * arguments in a ViewCommand subclass and hands it to viewCommands.beforeApply, so the command's
 * strategy can update the stored queue. It then forwards the call to each attached view and calls
 * afterApply. When no view is attached, the forwarding and afterApply are skipped, and the queued
 * command's apply method replays the call once a view attaches.
 */
package com.cysavio.secureapp.ui.photos.move;

import java.util.List;

import app.photos.media.element.model.VaultItem;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.LatestSameTypeStrategy;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MoveViewState extends MvpViewState<MoveView> implements MoveView {

    /**
     * Tagged closeScreen with one-execution handling, so it runs once and is not kept for replay.
     */
    public class CloseScreenCommand extends ViewCommand<MoveView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MoveView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * The four list_state commands share one tag, so progress, hide, content and list state are
     * handed to ReplaceByTagStrategy as one group.
     */
    public class HideProgressCommand extends ViewCommand<MoveView> {

        HideProgressCommand() {
            super("list_state", ReplaceByTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MoveView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand<MoveView> {

        ShowContentCommand() {
            super("list_state", ReplaceByTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MoveView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Keeps the error so a replay passes the same value that the attached views received.
     */
    public class ShowErrorMessageCommand extends ViewCommand<MoveView> {

        public final AppError error;

        ShowErrorMessageCommand(AppError appError) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = appError;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MoveView mvpView) {
            mvpView.showErrorMessage(this.error);
        }
    }

    /**
     * Carries the AppError that showListState renders; replays pass that stored value.
     */
    public class ShowListStateCommand extends ViewCommand<MoveView> {

        public final AppError state;

        ShowListStateCommand(AppError appError) {
            super("list_state", ReplaceByTagStrategy.class);
            this.state = appError;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MoveView mvpView) {
            mvpView.showListState(this.state);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MoveView> {

        ShowProgressCommand() {
            super("list_state", ReplaceByTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MoveView mvpView) {
            mvpView.showProgress();
        }
    }

    public class SubmitListCommand extends ViewCommand<MoveView> {

        /**
         * Only the reference is stored, so later changes to the list show up in a replayed
         * submitList.
         */
        public final List<? extends VaultItem> items;

        SubmitListCommand(List<? extends VaultItem> list) {
            super("submitList", LatestSameTypeStrategy.class);
            this.items = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MoveView mvpView) {
            mvpView.submitList(this.items);
        }
    }

    @Override // com.cysavio.secureapp.ui.photos.move.MoveView
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // beforeApply comes first so the queue is updated even when no view is attached to receive
        // the call.
        this.viewCommands.beforeApply(closeScreenCommand);
        if (!hasNotView()) {
            // Every attached view receives the call directly, not through the command's apply.
            for (MoveView mvpView : this.views) {
                mvpView.closeScreen();
            }
            // afterApply is called only after the views have received the call, letting the
            // strategy act on delivered commands; when no view is attached it is not called.
            this.viewCommands.afterApply(closeScreenCommand);
        }
    }

    @Override // com.cysavio.secureapp.ui.photos.move.MoveView
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            for (MoveView mvpView : this.views) {
                mvpView.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override // com.cysavio.secureapp.ui.photos.move.MoveView
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (!hasNotView()) {
            for (MoveView mvpView : this.views) {
                mvpView.showContent();
            }
            this.viewCommands.afterApply(showContentCommand);
        }
    }

    @Override // com.cysavio.secureapp.ui.photos.move.MoveView
    public void showErrorMessage(AppError appError) {
        // The same appError reaches the live views and the stored command.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(appError);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (!hasNotView()) {
            for (MoveView mvpView : this.views) {
                mvpView.showErrorMessage(appError);
            }
            this.viewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override // com.cysavio.secureapp.ui.photos.move.MoveView
    public void showListState(AppError appError) {
        ShowListStateCommand showListStateCommand = new ShowListStateCommand(appError);
        this.viewCommands.beforeApply(showListStateCommand);
        if (!hasNotView()) {
            for (MoveView mvpView : this.views) {
                mvpView.showListState(appError);
            }
            this.viewCommands.afterApply(showListStateCommand);
        }
    }

    @Override // com.cysavio.secureapp.ui.photos.move.MoveView
    public void showProgress() {
        // showProgress, hideProgress, showContent and showListState differ only in the command and
        // view method; a change to the delivery order must be made in all of them.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (MoveView mvpView : this.views) {
                mvpView.showProgress();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override // com.cysavio.secureapp.ui.photos.move.MoveView
    public void submitList(List<? extends VaultItem> list) {
        SubmitListCommand submitListCommand = new SubmitListCommand(list);
        this.viewCommands.beforeApply(submitListCommand);
        if (!hasNotView()) {
            for (MoveView mvpView : this.views) {
                mvpView.submitList(list);
            }
            this.viewCommands.afterApply(submitListCommand);
        }
    }
}
