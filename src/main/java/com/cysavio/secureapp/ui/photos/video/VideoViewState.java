/*
 * The presenter calls these methods in place of the real screen, and each call is wrapped in a
 * command object, offered to the command queue, forwarded to every attached view, then reported
 * back to the queue. The inner command classes carry the arguments plus the tag and strategy the
 * queue uses to decide what to keep, and when a view attaches later the queue replays the kept
 * commands through their apply methods. Every method follows the same beforeApply, hasNotView,
 * loop, afterApply order, so a strategy or tag change has to be made both in the VideoView
 * annotation and in the matching command constructor to keep the two in step.
 */
package com.cysavio.secureapp.ui.photos.video;

import app.sync.errors.AppError;
import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.PhotoElement;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements VideoView itself so it can stand in for the screen; views and viewCommands come from
 * MvpViewState.
 */
public class VideoViewState extends MvpViewState<VideoView> implements VideoView {

    @Override
    public void confirmDeletePhoto(PhotoElement file) {
        // The command is built even when no view is attached, because the queue needs it to record
        // or discard the call.
        ShowConfirmDeletePhotoDialogCommand command = new ShowConfirmDeletePhotoDialogCommand(file);
        // beforeApply lets the command's strategy update the queue first; with SkipStrategy
        // nothing is stored, so this call reaches only views attached right now.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped; for
        // OneExecutionStateStrategy commands this leaves them queued so an attaching view still
        // receives them once.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly rather than through command.apply; the two
        // paths must stay equivalent, since replay uses apply.
        for (VideoView view : views) {
            view.confirmDeletePhoto(file);
        }

        // afterApply runs only after delivery; for one-shot commands it is the step that drops
        // them from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void preparePlayback(LoadingInfo state) {
        // Passes the LoadingInfo through unchanged, and the command keeps this same reference for
        // replay.
        PreparePlaybackCommand command = new PreparePlaybackCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.preparePlayback(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRenameFileDialog(PhotoElement file) {
        // Rename is a one-shot dialog: if no view is attached it waits in the queue until one
        // attaches, then it is removed.
        ShowRenameFileDialogCommand command = new ShowRenameFileDialogCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showRenameFileDialog(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoLoaded() {
        ShowVideoLoadedCommand command = new ShowVideoLoadedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showVideoLoaded();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideVideoLoading() {
        HideVideoLoadingCommand command = new HideVideoLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.hideVideoLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShareFileDialog(String path) {
        // The share path string is stored in the command as given; nothing here checks it for null
        // or emptiness.
        ShowShareFileDialogCommand command = new ShowShareFileDialogCommand(path);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showShareFileDialog(path);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(AppError error) {
        // General errors are one-shot, unlike showVideoErrorMessage, whose AddToEndSingleStrategy
        // leaves the error in the queue for replay.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideVideoPlayer() {
        HideVideoPlayerCommand command = new HideVideoPlayerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.hideVideoPlayer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoUnavailable() {
        // Uses AddToEndSingleStrategy rather than the ReplaceByTagStrategy of its video_state
        // neighbours, so the queue treats it by that strategy's rule.
        ShowVideoUnavailableCommand command = new ShowVideoUnavailableCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showVideoUnavailable();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHellLockDialog() {
        // One-shot like the other dialogs; the queue keeps it only until an attached view has
        // received it.
        ShowHellLockDialogCommand command = new ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showHellLockDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideDeleteProgress() {
        HideDeleteProgressCommand command = new HideDeleteProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.hideDeleteProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePrepareProgress() {
        HidePrepareProgressCommand command = new HidePrepareProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.hidePrepareProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrepareProgress() {
        ShowPrepareProgressCommand command = new ShowPrepareProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showPrepareProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // Navigation back is one-shot, so a view that attaches after delivery is not sent back
        // again on replay.
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMoveFileScreen(PhotoElement file) {
        ShowMoveFileScreenCommand command = new ShowMoveFileScreenCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showMoveFileScreen(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteProgress() {
        // Shares the delete_state tag and ReplaceByTagStrategy with hideDeleteProgress, pairing
        // the two under one key in the queue.
        ShowDeleteProgressCommand command = new ShowDeleteProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showDeleteProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoFileInfo(PhotoElement file) {
        // Unlike the other file-based commands, file info is tagged video_state, which puts it in
        // the same group as the loading and player commands.
        ShowVideoFileInfoCommand command = new ShowVideoFileInfoCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showVideoFileInfo(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFilePropertiesScreen(PhotoElement file) {
        ShowFilePropertiesScreenCommand command = new ShowFilePropertiesScreenCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showFilePropertiesScreen(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVideoErrorMessage(AppError error) {
        // Kept under AddToEndSingleStrategy, so a view that attaches after the failure still
        // receives the error on replay.
        ShowVideoErrorMessageCommand command = new ShowVideoErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.showVideoErrorMessage(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openVideoPlayer(String path) {
        // The parameter is named path here and filePath in VideoView; only its position matters
        // for the override.
        OpenVideoPlayerCommand command = new OpenVideoPlayerCommand(path);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VideoView view : views) {
            view.openVideoPlayer(path);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each inner command stores its arguments in public final fields and passes a tag and strategy
     * class to ViewCommand; apply repeats the forwarded call so that replay and live delivery
     * match.
     */
    public class ShowRenameFileDialogCommand extends ViewCommand<VideoView> {

        public final PhotoElement file;

        ShowRenameFileDialogCommand(PhotoElement file) {
            // The tag here is the method name, as for the other one-shot commands; the strategy
            // class, not the tag, is what makes it run once.
            super("showRenameFileDialog", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showRenameFileDialog(file);
        }

    }

    public class ShowVideoLoadedCommand extends ViewCommand<VideoView> {

        ShowVideoLoadedCommand() {
            // The tag video_state is the same string the VideoView annotation gives, and
            // ReplaceByTagStrategy receives it through the ViewCommand tag.
            super("video_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showVideoLoaded();
        }

    }

    public class HideVideoLoadingCommand extends ViewCommand<VideoView> {

        HideVideoLoadingCommand() {
            super("video_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.hideVideoLoading();
        }

    }

    public class ShowErrorMessageCommand extends ViewCommand<VideoView> {

        public final AppError error;

        ShowErrorMessageCommand(AppError error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showErrorMessage(error);
        }

    }

    public class HideVideoPlayerCommand extends ViewCommand<VideoView> {

        HideVideoPlayerCommand() {
            super("video_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.hideVideoPlayer();
        }

    }

    public class ShowVideoUnavailableCommand extends ViewCommand<VideoView> {

        ShowVideoUnavailableCommand() {
            // Same video_state tag as the replaceable commands, but a different strategy class, as
            // in the interface.
            super("video_state", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showVideoUnavailable();
        }

    }

    public class GoBackCommand extends ViewCommand<VideoView> {

        GoBackCommand() {
            // Carries no data; replaying it would run the navigation again, which
            // OneExecutionStateStrategy prevents once it has been delivered.
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.goBack();
        }

    }

    public class ShowMoveFileScreenCommand extends ViewCommand<VideoView> {

        public final PhotoElement file;

        ShowMoveFileScreenCommand(PhotoElement file) {
            super("showMoveFileScreen", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showMoveFileScreen(file);
        }

    }

    public class ShowDeleteProgressCommand extends ViewCommand<VideoView> {

        ShowDeleteProgressCommand() {
            super("delete_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showDeleteProgress();
        }

    }

    public class HideDeleteProgressCommand extends ViewCommand<VideoView> {

        HideDeleteProgressCommand() {
            super("delete_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.hideDeleteProgress();
        }

    }

    /**
     * The only prepare_state command with a payload; replay re-sends the stored LoadingInfo.
     */
    public class PreparePlaybackCommand extends ViewCommand<VideoView> {

        public final LoadingInfo state;

        PreparePlaybackCommand(LoadingInfo state) {
            super("prepare_state", ReplaceByTagStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.preparePlayback(state);
        }

    }

    public class ShowPrepareProgressCommand extends ViewCommand<VideoView> {

        ShowPrepareProgressCommand() {
            super("prepare_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showPrepareProgress();
        }

    }

    public class HidePrepareProgressCommand extends ViewCommand<VideoView> {

        HidePrepareProgressCommand() {
            super("prepare_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.hidePrepareProgress();
        }

    }

    public class ShowFilePropertiesScreenCommand extends ViewCommand<VideoView> {

        public final PhotoElement file;

        ShowFilePropertiesScreenCommand(PhotoElement file) {
            super("showFilePropertiesScreen", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showFilePropertiesScreen(file);
        }

    }

    public class ShowVideoFileInfoCommand extends ViewCommand<VideoView> {

        public final PhotoElement file;

        ShowVideoFileInfoCommand(PhotoElement file) {
            super("video_state", ReplaceByTagStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showVideoFileInfo(file);
        }

    }

    public class ShowConfirmDeletePhotoDialogCommand extends ViewCommand<VideoView> {

        public final PhotoElement file;

        ShowConfirmDeletePhotoDialogCommand(PhotoElement file) {
            // The tag differs from the method name confirmDeletePhoto; with SkipStrategy the
            // command is never stored, so the tag has no effect on the queue.
            super("showConfirmDeletePhotoDialog", SkipStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.confirmDeletePhoto(file);
        }

    }

    public class ShowShareFileDialogCommand extends ViewCommand<VideoView> {

        public final String path;

        ShowShareFileDialogCommand(String path) {
            super("showShareFileDialog", OneExecutionStateStrategy.class);
            this.path = path;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showShareFileDialog(path);
        }

    }

    public class ShowVideoErrorMessageCommand extends ViewCommand<VideoView> {

        public final AppError error;

        ShowVideoErrorMessageCommand(AppError error) {
            // Sits in video_state with AddToEndSingleStrategy, matching the interface annotation.
            super("video_state", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showVideoErrorMessage(error);
        }

    }

    public class OpenVideoPlayerCommand extends ViewCommand<VideoView> {

        public final String path;

        OpenVideoPlayerCommand(String path) {
            // One-shot, so the player is opened once and not again when a view attaches later.
            super("openVideoPlayer", OneExecutionStateStrategy.class);
            this.path = path;
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.openVideoPlayer(path);
        }

    }

    public class ShowHellLockDialogCommand extends ViewCommand<VideoView> {

        ShowHellLockDialogCommand() {
            // Has no arguments, so every instance is alike; one-shot delivery keeps a view that
            // attaches later from showing the dialog twice.
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VideoView mvpView) {
            mvpView.showHellLockDialog();
        }

    }

}
