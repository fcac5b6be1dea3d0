/*
 * Implements the photo detail view contract as a Moxy view state that sits between the presenter
 * and any attached views. Each interface call wraps its arguments in a ViewCommand, hands it to
 * the inherited viewCommands queue, forwards the call to every attached view, then tells the queue
 * the command was applied. The strategy class and tag given to each command's constructor decide
 * what the queue keeps, and a view attached later is brought up to date by replaying the kept
 * commands through their apply methods. Each command's strategy matches the annotation on the same
 * method in PhotoDetailView.
 */
package com.cysavio.secureapp.ui.photos.detail;

import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.PhotoElement;
import app.sync.errors.AppError;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView(), so every
 * override here works on that inherited state and adds no fields of its own.
 */
public class PhotoDetailViewState extends MvpViewState<PhotoDetailView> implements PhotoDetailView {


    /**
     * All sixteen overrides follow the same order: record the command, return early if no view is
     * attached, call every attached view, then mark the command applied. This one uses
     * SkipStrategy, so nothing is kept for a view that attaches later.
     */
    @Override
    public void showConfirmDeletePhotoDialog(PhotoElement file) {
        ShowConfirmDeletePhotoDialogCommand command = new ShowConfirmDeletePhotoDialogCommand(file);
        // beforeApply must run before the early return, so commands whose strategy keeps them are
        // queued even while no view exists; that queued copy is what a view attached later
        // receives.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so a OneExecutionStateStrategy command
        // stays queued and runs once on the next attach instead of being lost.
        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showConfirmDeletePhotoDialog(file);
        }

        // afterApply runs only after every attached view got the call; for one-shot strategies
        // this is the step that drops the command so it is not replayed again.
        viewCommands.afterApply(command);
    }

    /**
     * Queued under "prepare_state", the tag also used by showPrepareProgress and showPrepareEmpty,
     * so loaded data, progress and the empty state all reach ReplaceByTagStrategy under one tag.
     */
    @Override
    public void prepareData(LoadingInfo state) {
        PrepareDetailStateWithDataCommand command = new PrepareDetailStateWithDataCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.prepareData(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRenameFileDialog(PhotoElement file) {
        ShowRenameFileDialogCommand command = new ShowRenameFileDialogCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showRenameFileDialog(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(AppError error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The flag parameter is the interface's isShared value under another name; photo and flag are
     * stored together, so a replay repeats the same pair.
     */
    @Override
    public void showPhotoState(PhotoElement photo, boolean flag) {
        ShowPhotoStateWithFlagCommand command = new ShowPhotoStateWithFlagCommand(photo, flag);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showPhotoState(photo, flag);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoDetails() {
        ShowPhotoDetailsCommand command = new ShowPhotoDetailsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showPhotoDetails();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like the other dialog commands: the dialog is shown once, either now or on the next
     * attach, and not again after that.
     */
    @Override
    public void showHellLockDialog() {
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteProgress() {
        ShowDeleteProgressCommand command = new ShowDeleteProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showDeleteProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareProgress() {
        ShowPrepareProgressCommand command = new ShowPrepareProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showPrepareProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareEmpty() {
        ShowPrepareEmptyCommand command = new ShowPrepareEmptyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showPrepareEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Navigation is one-shot: with a view present, afterApply removes the command right away, so
     * going back is not repeated when a view reattaches.
     */
    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The list is stored in the command by reference, so if the caller changes it before a
     * deferred replay, the view sees the changed list.
     */
    @Override
    public void showShareFilesDialog(List<String> filePaths) {
        ShowShareFilesDialogCommand command = new ShowShareFilesDialogCommand(filePaths);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showShareFilesDialog(filePaths);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMoveFileScreen(PhotoElement file) {
        ShowMoveFileCommand command = new ShowMoveFileCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showMoveFileScreen(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteOptions() {
        ShowDeleteOptionsCommand command = new ShowDeleteOptionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showDeleteOptions();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFilePropertiesScreen(PhotoElement file) {
        ShowFilePropertiesCommand command = new ShowFilePropertiesCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showFilePropertiesScreen(file);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes an AppError and, unlike showErrorMessage, uses AddToEndSingleStrategy, so it stays
     * queued for replay instead of running once.
     */
    @Override
    public void showPhotoData(AppError photo) {
        ShowPhotoDataCommand command = new ShowPhotoDataCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotoDetailView view : views) {
            view.showPhotoData(photo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each nested command keeps its arguments in public final fields, and its apply method repeats
     * the view call with them; this is how the queue replays it to a view attached later.
     */
    public class ShowConfirmDeletePhotoDialogCommand extends ViewCommand<PhotoDetailView> {

        public final PhotoElement file;

        ShowConfirmDeletePhotoDialogCommand(PhotoElement file) {
            // The first super argument is the command tag: the method name for methods without a
            // tag in the interface, the annotation's tag otherwise.
            super("showConfirmDeletePhotoDialog", SkipStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showConfirmDeletePhotoDialog(file);
        }
    }

    public class PrepareDetailStateWithDataCommand extends ViewCommand<PhotoDetailView> {

        public final LoadingInfo state;

        PrepareDetailStateWithDataCommand(LoadingInfo state) {
            // Uses the annotation tag "prepare_state" rather than the method name, matching
            // ShowPrepareProgressCommand and ShowPrepareEmptyCommand.
            super("prepare_state", ReplaceByTagStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.prepareData(state);
        }
    }

    public class ShowRenameFileDialogCommand extends ViewCommand<PhotoDetailView> {

        public final PhotoElement file;

        ShowRenameFileDialogCommand(PhotoElement file) {
            super("showRenameFileDialog", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showRenameFileDialog(file);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<PhotoDetailView> {

        public final AppError error;

        ShowErrorMessageCommand(AppError error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    public class ShowPhotoStateWithFlagCommand extends ViewCommand<PhotoDetailView> {

        public final PhotoElement photo;
        public final boolean flag;

        ShowPhotoStateWithFlagCommand(PhotoElement photo, boolean flag) {
            // "photo_state" is shared with ShowPhotoDetailsCommand and ShowPhotoDataCommand, all
            // under AddToEndSingleStrategy, so these three carry what the photo area last showed.
            super("photo_state", AddToEndSingleStrategy.class);
            this.photo = photo;
            this.flag = flag;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPhotoState(photo, flag);
        }
    }

    public class ShowPhotoDetailsCommand extends ViewCommand<PhotoDetailView> {

        ShowPhotoDetailsCommand() {
            // Carries no arguments, so a replay simply calls showPhotoDetails() again on the newly
            // attached view.
            super("photo_state", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPhotoDetails();
        }
    }

    public class ShowHellLockDialogCommand extends ViewCommand<PhotoDetailView> {

        ShowHellLockDialogCommand() {
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showHellLockDialog();
        }
    }

    public class ShowDeleteProgressCommand extends ViewCommand<PhotoDetailView> {

        ShowDeleteProgressCommand() {
            // Shares "delete_state" with ShowDeleteOptionsCommand, so deletion progress and the
            // delete options reach ReplaceByTagStrategy under one tag.
            super("delete_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showDeleteProgress();
        }
    }

    public class ShowPrepareProgressCommand extends ViewCommand<PhotoDetailView> {

        ShowPrepareProgressCommand() {
            // Same tag and strategy as PrepareDetailStateWithDataCommand and
            // ShowPrepareEmptyCommand; only the view call it repeats differs.
            super("prepare_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPrepareProgress();
        }
    }

    public class ShowPrepareEmptyCommand extends ViewCommand<PhotoDetailView> {

        ShowPrepareEmptyCommand() {
            // Third member of the "prepare_state" group; it repeats showPrepareEmpty() with no
            // arguments.
            super("prepare_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPrepareEmpty();
        }
    }

    public class GoBackCommand extends ViewCommand<PhotoDetailView> {

        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.goBack();
        }
    }

    public class ShowShareFilesDialogCommand extends ViewCommand<PhotoDetailView> {

        public final List<String> filePaths;

        ShowShareFilesDialogCommand(List<String> filePaths) {
            super("showShareFilesDialog", OneExecutionStateStrategy.class);
            // Kept as is with no copy, so the replayed dialog receives the same list object the
            // presenter passed in.
            this.filePaths = filePaths;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showShareFilesDialog(filePaths);
        }
    }

    public class ShowMoveFileCommand extends ViewCommand<PhotoDetailView> {

        public final PhotoElement file;

        ShowMoveFileCommand(PhotoElement file) {
            // One-shot: the move screen opens once for this file and is removed from the queue
            // after it runs.
            super("showMoveFileScreen", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showMoveFileScreen(file);
        }
    }

    public class ShowDeleteOptionsCommand extends ViewCommand<PhotoDetailView> {

        ShowDeleteOptionsCommand() {
            // Its tag is "delete_state" from the interface annotation, not its own method name,
            // which ties it to ShowDeleteProgressCommand.
            super("delete_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showDeleteOptions();
        }
    }

    public class ShowFilePropertiesCommand extends ViewCommand<PhotoDetailView> {

        public final PhotoElement file;

        ShowFilePropertiesCommand(PhotoElement file) {
            // One-shot like the rename and move commands: the properties screen opens once for the
            // stored file.
            super("showFilePropertiesScreen", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showFilePropertiesScreen(file);
        }
    }

    public class ShowPhotoDataCommand extends ViewCommand<PhotoDetailView> {

        public final AppError photo;

        ShowPhotoDataCommand(AppError photo) {
            // Stores an AppError in a field named photo and queues it under "photo_state" with
            // AddToEndSingleStrategy, so this error state is replayed together with the other
            // photo_state commands.
            super("photo_state", AddToEndSingleStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(PhotoDetailView mvpView) {
            mvpView.showPhotoData(photo);
        }
    }
}
