/*
 * Keeps a record of what the photo list presenter tells its view, so that a view which detaches
 * and reattaches can be brought back up to date. Each PhotoListView method here builds the
 * matching nested command from its arguments and passes it to viewCommands.beforeApply. It then
 * forwards the call straight to each attached view and passes the command to
 * viewCommands.afterApply. The strategy class in each command's constructor decides what the queue
 * keeps. The tags prepare_state, import_photo_state and list_state each put several commands into
 * one group handled by ReplaceByTagStrategy.
 */
package com.cysavio.secureapp.ui.photos.list;

import java.util.Collection;
import java.util.List;

import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.VaultItem;
import app.sync.errors.AppError;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implementing PhotoListView lets this object take view calls in place of a real view. The views
 * set, the viewCommands queue and the hasNotView check come from MvpViewState. The nested command
 * classes are inner, non-static classes, so each command instance also holds a reference to this
 * view state.
 */
public class PhotoListViewState extends MvpViewState<PhotoListView> implements PhotoListView {
    /**
     * SkipStrategy, so opening the detail screen reaches only views attached at the moment of the
     * call. A view that attaches afterwards is never sent this element.
     */
    @Override
    public void startDetailPhotoScreen(PhotoElement element) {
        PhotoListViewState.StartDetailPhotoScreenCommand command = new PhotoListViewState.StartDetailPhotoScreenCommand(element);
        // beforeApply runs before the attached-view check so the strategy sees the command even
        // when nothing is attached. If the order were reversed, strategies that queue, such as
        // OneExecutionStateStrategy, could never hold a command for a view that attaches later.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and afterApply is skipped. A
        // OneExecutionStateStrategy command therefore stays in the queue to be replayed on the
        // next attach.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly with the original arguments, not through
        // command.apply. The command object matters only for what is left in the queue.
        for (PhotoListView v : views) {
            v.startDetailPhotoScreen(element);
        }

        // afterApply comes after delivery. SkipStrategy and AddToEndSingleStrategy leave the queue
        // unchanged at this step, while OneExecutionStateStrategy removes the command it has just
        // delivered.
        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a delete confirmation requested while no view is attached is dropped rather
     * than shown later.
     */
    @Override
    public void showConfirmDeleteFolderDialog(FolderElement element) {
        PhotoListViewState.ShowConfirmDeleteFolderDialogCommand command = new PhotoListViewState.ShowConfirmDeleteFolderDialogCommand(element);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showConfirmDeleteFolderDialog(element);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each call also moves the kept ShowFolderInfoCommand to the end of the queue, after any
     * commands queued since the previous showFolderInfo. That sets its place in the replay order.
     */
    @Override
    public void showFolderInfo(FolderElement element) {
        PhotoListViewState.ShowFolderInfoCommand command = new PhotoListViewState.ShowFolderInfoCommand(element);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showFolderInfo(element);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. With SkipStrategy, the search screen starts only on views attached at
     * the time of the call.
     */
    @Override
    public void startSearchScreen() {
        PhotoListViewState.StartSearchScreenCommand command = new PhotoListViewState.StartSearchScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.startSearchScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps one ShowOrderTypeCommand. For example, with the queue
     * [ShowOrderType(A), SubmitList(L)], calling showOrderType(B) removes the first entry and
     * appends the new one, giving [SubmitList(L), ShowOrderType(B)]. A reattached view then gets
     * the list before order B.
     */
    @Override
    public void showOrderType(SortOrder order) {
        PhotoListViewState.ShowOrderTypeCommand command = new PhotoListViewState.ShowOrderTypeCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showOrderType(order);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Goes under the "import_photo_state" tag with ReplaceByTagStrategy, alongside
     * clearImportPhotoState and updateImportProgress. The three calls therefore share one tag-based
     * slot, so their relative order decides what a re-attached view ends up with.
     */
    @Override
    public void importPhotoState(LoadingInfo lastInfo, LoadingInfo newInfo) {
        // Both LoadingInfo objects go into the command as given, in last-then-new order, so a
        // replay passes the same pair the caller sent, not recomputed values.
        PhotoListViewState.ImportPhotoStateCommand command = new PhotoListViewState.ImportPhotoStateCommand(lastInfo, newInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.importPhotoState(lastInfo, newInfo);
        }

        viewCommands.afterApply(command);

    }

    /**
     * SkipStrategy. The parameter named state is the FolderElement to open, and it is not retained
     * in the queue after the call.
     */
    @Override
    public void launchFolderScreen(FolderElement state) {
        PhotoListViewState.LaunchFolderScreenCommand command = new PhotoListViewState.LaunchFolderScreenCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.launchFolderScreen(state);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Same SkipStrategy handling as launchFolderScreen: the rename dialog appears only on views
     * attached when it is called.
     */
    @Override
    public void showRenameFolderDialog(FolderElement state) {
        PhotoListViewState.ShowRenameFolderDialogCommand command = new PhotoListViewState.ShowRenameFolderDialogCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showRenameFolderDialog(state);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Takes no arguments. What it leaves in the queue is decided by ReplaceByTagStrategy, which
     * receives it under the import_photo_state tag.
     */
    @Override
    public void clearImportPhotoState() {
        PhotoListViewState.ClearImportPhotoStateCommand command = new PhotoListViewState.ClearImportPhotoStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.clearImportPhotoState();
        }

        viewCommands.afterApply(command);

    }

    /**
     * Uses SkipStrategy. If no view is attached when this is called, the dialog is never shown,
     * including to a view that attaches later.
     */
    @Override
    public void showCreateFolderDialog() {
        PhotoListViewState.ShowCreateFolderDialogCommand command = new PhotoListViewState.ShowCreateFolderDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showCreateFolderDialog();
        }

        viewCommands.afterApply(command);

    }

    /**
     * OneExecutionStateStrategy means a crop request made while detached runs once on the next
     * attach and then removed. The preset flag travels with it unchanged.
     */
    @Override
    public void startCropImageScreen(String message, boolean replace) {
        // The message string and the replace flag are stored without any checks. The same pair
        // goes to direct delivery and to any later replay.
        PhotoListViewState.StartCropImageScreenCommand command = new PhotoListViewState.StartCropImageScreenCommand(message, replace);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.startCropImageScreen(message, replace);
        }

        viewCommands.afterApply(command);

    }

    /**
     * OneExecutionStateStrategy: an error raised while detached is shown once when a view attaches
     * and is then removed, so it does not come back on later attaches. Two errors raised while
     * detached are both kept, in call order, because this strategy appends without removing
     * earlier entries.
     */
    @Override
    public void showErrorMessage(AppError error) {
        PhotoListViewState.ShowErrorMessageCommand command = new PhotoListViewState.ShowErrorMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showErrorMessage(error);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Also OneExecutionStateStrategy: a close request made while detached still reaches the next
     * attached view once, instead of being lost as a SkipStrategy command would be.
     */
    @Override
    public void closeScreen() {
        PhotoListViewState.CloseScreenCommand command = new PhotoListViewState.CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.closeScreen();
        }

        viewCommands.afterApply(command);

    }

    /**
     * Belongs to the list_state group with showListError, clearList and resetListState. The empty
     * argument is stored in the command's isEmpty field and passed back in the same position on
     * replay.
     */
    @Override
    public void setListFlags(boolean showData, boolean empty) {
        PhotoListViewState.SetListFlagsCommand command = new PhotoListViewState.SetListFlagsCommand(showData, empty);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.setListFlags(showData, empty);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Takes no arguments. As one of four list_state commands, how it stands against queued list
     * errors, clears and flag updates is left to ReplaceByTagStrategy.
     */
    @Override
    public void resetListState() {
        PhotoListViewState.ResetListStateCommand command = new PhotoListViewState.ResetListStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.resetListState();
        }

        viewCommands.afterApply(command);

    }

    /**
     * SkipStrategy, so deselections made while detached are not replayed. The position is
     * forwarded with no range check against the list.
     */
    @Override
    public void onItemUnselected(VaultItem element, int position) {
        PhotoListViewState.OnItemUnselectedCommand command = new PhotoListViewState.OnItemUnselectedCommand(element, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.onItemUnselected(element, position);
        }

        viewCommands.afterApply(command);

    }

    /**
     * OneExecutionStateStrategy, like showShareFilesDialog and unlike the other dialog methods
     * here, which use SkipStrategy. A request made while detached is shown once on the next
     * attach.
     */
    @Override
    public void showHellLockDialog() {
        PhotoListViewState.ShowHellLockDialogCommand command = new PhotoListViewState.ShowHellLockDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showHellLockDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One of three prepare_state commands. A reset issued after prepareStateWithPhotos joins the
     * same tag group, so ReplaceByTagStrategy decides which of them a reattached view sees.
     */
    @Override
    public void resetPrepareState() {
        PhotoListViewState.ResetPrepareStateCommand command = new PhotoListViewState.ResetPrepareStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.resetPrepareState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy. Attached views receive the very collection object the caller passed, so
     * changes the caller makes to it afterwards show through to any view that keeps it.
     */
    @Override
    public void showConfirmDeletePhotoDialog(Collection<? extends VaultItem> elements) {
        PhotoListViewState.ShowConfirmDeletePhotoDialogCommand command = new PhotoListViewState.ShowConfirmDeletePhotoDialogCommand(elements);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showConfirmDeletePhotoDialog(elements);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The argument-free member of the prepare_state group. prepareStateWithPhotos is the variant
     * that carries LoadingInfo.
     */
    @Override
    public void prepareState() {
        PhotoListViewState.PrepareStateCommand command = new PhotoListViewState.PrepareStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.prepareState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Goes under the "prepare_state" tag, shared with prepareState and resetPrepareState, so all three
     * are handled as one tag group by ReplaceByTagStrategy.
     */
    @Override
    public void prepareStateWithPhotos(LoadingInfo lastInfo, LoadingInfo newInfo) {
        PhotoListViewState.PrepareStateWithPhotosCommand command = new PhotoListViewState.PrepareStateWithPhotosCommand(lastInfo, newInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.prepareStateWithPhotos(lastInfo, newInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy holds the list of strings for a detached screen and delivers it
     * once. Until that delivery the queued command keeps a reference to the same list object.
     */
    @Override
    public void showShareFilesDialog(List<String> state) {
        PhotoListViewState.ShowShareFilesDialogCommand command = new PhotoListViewState.ShowShareFilesDialogCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showShareFilesDialog(state);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Mirrors onItemUnselected: SkipStrategy and the same element and position pair, with nothing
     * queued for later views.
     */
    @Override
    public void onItemSelected(VaultItem element, int position) {
        PhotoListViewState.OnItemSelectedCommand command = new PhotoListViewState.OnItemSelectedCommand(element, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.onItemSelected(element, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the list_state tag shared with showListError, setListFlags and resetListState, and
     * takes no data.
     */
    @Override
    public void clearList() {
        PhotoListViewState.ClearListCommand command = new PhotoListViewState.ClearListCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.clearList();
        }

        viewCommands.afterApply(command);
    }

    /**
     * elements is not checked. An empty or null list goes to the views and into the queued command
     * just as given.
     */
    @Override
    public void submitList(List<? extends VaultItem> elements) {
        PhotoListViewState.SubmitListCommand command = new PhotoListViewState.SubmitListCommand(elements);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.submitList(elements);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy, like the folder rename dialog, but it takes a PhotoElement instead of a
     * FolderElement.
     */
    @Override
    public void showRenamePhotoDialog(PhotoElement element) {
        PhotoListViewState.ShowRenamePhotoDialogCommand command = new PhotoListViewState.ShowRenamePhotoDialogCommand(element);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showRenamePhotoDialog(element);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Single-photo counterpart of launchMoveFilesScreen. Both use SkipStrategy, so neither screen
     * opens on a view that attaches after the call.
     */
    @Override
    public void showMoveFileScreen(PhotoElement element) {
        PhotoListViewState.ShowMoveFileScreenCommand command = new PhotoListViewState.ShowMoveFileScreenCommand(element);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showMoveFileScreen(element);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy. Removals made while no view is attached never reach a view, and a later
     * submitList replay can still show the removed items.
     */
    @Override
    public void launchMoveFilesScreen(Collection<? extends VaultItem> elements) {
        PhotoListViewState.LaunchMoveFilesScreenCommand command = new PhotoListViewState.LaunchMoveFilesScreenCommand(elements);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.launchMoveFilesScreen(elements);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the list_state tag rather than OneExecutionStateStrategy as showErrorMessage does. This
     * error is therefore handled inside the list's tag group, not as a one-time message.
     */
    @Override
    public void showListError(AppError error) {
        PhotoListViewState.ShowListErrorCommand command = new PhotoListViewState.ShowListErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showListError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy. count is forwarded as given, with no check for zero or negative values.
     */
    @Override
    public void showPurchaseDialog(int count) {
        PhotoListViewState.ShowPurchaseDialogCommand command = new PhotoListViewState.ShowPurchaseDialogCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showPurchaseDialog(count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Progress updates carry the import_photo_state tag. The count is stored in the command's
     * field named current.
     */
    @Override
    public void updateImportProgress(int count) {
        PhotoListViewState.UpdateImportProgressCommand command = new PhotoListViewState.UpdateImportProgressCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.updateImportProgress(count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy, so a selection toggle made while no view is attached is not replayed.
     */
    @Override
    public void setItemsSelected(boolean selection) {
        PhotoListViewState.SetItemsSelectedCommand command = new PhotoListViewState.SetItemsSelectedCommand(selection);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.setItemsSelected(selection);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a request made while detached is dropped. By contrast, the import progress
     * calls carry the import_photo_state tag and go to ReplaceByTagStrategy.
     */
    @Override
    public void showImportPhotoDialog() {
        PhotoListViewState.ShowImportPhotoDialogCommand command = new PhotoListViewState.ShowImportPhotoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showImportPhotoDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps one pending selection-mode command. For example, calling
     * showSelectionMode(2) and then showSelectionMode(5) while detached replays only
     * showSelectionMode(5).
     */
    @Override
    public void showSelectionMode(int position) {
        PhotoListViewState.ShowSelectionModeCommand command = new PhotoListViewState.ShowSelectionModeCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showSelectionMode(position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the colour screen opens only on views attached at the time.
     */
    @Override
    public void showChangeFolderColorScreen(FolderElement element) {
        PhotoListViewState.ShowChangeFolderColorScreenCommand command = new PhotoListViewState.ShowChangeFolderColorScreenCommand(element);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotoListView v : views) {
            v.showChangeFolderColorScreen(element);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class stores its arguments in public final fields and replays them through
     * apply. The first super argument is the tag, here the method name, and the second is the
     * strategy class.
     */
    public class ShowConfirmDeleteFolderDialogCommand extends ViewCommand<PhotoListView> {

        public final FolderElement element;

        ShowConfirmDeleteFolderDialogCommand(FolderElement element) {
            super("showConfirmDeleteFolderDialog", SkipStrategy.class);
            this.element = element;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showConfirmDeleteFolderDialog(element);
        }
    }

    public class ShowChangeFolderColorScreenCommand extends ViewCommand<PhotoListView> {

        public final FolderElement element;

        ShowChangeFolderColorScreenCommand(FolderElement element) {
            super("showChangeFolderColorScreen", SkipStrategy.class);
            this.element = element;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showChangeFolderColorScreen(element);
        }
    }

    /**
     * The field named state holds the FolderElement given to showRenameFolderDialog.
     */
    public class ShowRenameFolderDialogCommand extends ViewCommand<PhotoListView> {

        public final FolderElement state;

        ShowRenameFolderDialogCommand(FolderElement state) {
            super("showRenameFolderDialog", SkipStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showRenameFolderDialog(state);
        }
    }

    public class ShowMoveFileScreenCommand extends ViewCommand<PhotoListView> {

        public final PhotoElement element;

        ShowMoveFileScreenCommand(PhotoElement element) {
            super("showMoveFileScreen", SkipStrategy.class);
            this.element = element;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showMoveFileScreen(element);
        }
    }

    public class ShowRenamePhotoDialogCommand extends ViewCommand<PhotoListView> {

        public final PhotoElement element;

        ShowRenamePhotoDialogCommand(PhotoElement element) {
            super("showRenamePhotoDialog", SkipStrategy.class);
            this.element = element;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showRenamePhotoDialog(element);
        }
    }

    /**
     * apply calls showHellLockDialog again with no data. Under OneExecutionStateStrategy each
     * queued instance is applied once before it is removed.
     */
    public class ShowHellLockDialogCommand extends ViewCommand<PhotoListView> {

        ShowHellLockDialogCommand() {
            super("showHellLockDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showHellLockDialog();
        }
    }

    public class StartSearchScreenCommand extends ViewCommand<PhotoListView> {

        StartSearchScreenCommand() {
            super("startSearchScreen", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.startSearchScreen();
        }
    }

    /**
     * Holds the collection by reference. Because SkipStrategy never keeps the command, that
     * reference lasts only for the call that created it.
     */
    public class LaunchMoveFilesScreenCommand extends ViewCommand<PhotoListView> {

        public final Collection<? extends VaultItem> elements;

        LaunchMoveFilesScreenCommand(Collection<? extends VaultItem> elements) {
            super("launchMoveFilesScreen", SkipStrategy.class);
            this.elements = elements;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.launchMoveFilesScreen(elements);
        }
    }

    public class ShowConfirmDeletePhotoDialogCommand extends ViewCommand<PhotoListView> {

        public final Collection<? extends VaultItem> elements;

        ShowConfirmDeletePhotoDialogCommand(Collection<? extends VaultItem> elements) {
            super("showConfirmDeletePhotoDialog", SkipStrategy.class);
            this.elements = elements;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showConfirmDeletePhotoDialog(elements);
        }
    }

    public class LaunchFolderScreenCommand extends ViewCommand<PhotoListView> {

        public final FolderElement state;

        LaunchFolderScreenCommand(FolderElement state) {
            super("launchFolderScreen", SkipStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.launchFolderScreen(state);
        }
    }

    public class StartDetailPhotoScreenCommand extends ViewCommand<PhotoListView> {

        public final PhotoElement element;

        StartDetailPhotoScreenCommand(PhotoElement element) {
            super("startDetailPhotoScreen", SkipStrategy.class);
            this.element = element;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.startDetailPhotoScreen(element);
        }
    }

    /**
     * count is copied as a primitive int, so nothing the caller does afterwards can change it.
     */
    public class ShowPurchaseDialogCommand extends ViewCommand<PhotoListView> {

        public final int count;

        ShowPurchaseDialogCommand(int count) {
            super("showPurchaseDialog", SkipStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showPurchaseDialog(count);
        }
    }

    public class StartCropImageScreenCommand extends ViewCommand<PhotoListView> {

        public final String message;
        public final boolean replace;

        StartCropImageScreenCommand(String message, boolean replace) {
            super("startCropImageScreen", OneExecutionStateStrategy.class);
            this.message = message;
            this.replace = replace;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.startCropImageScreen(message, replace);
        }
    }

    /**
     * The list field is named state. It is the List<String> passed to showShareFilesDialog.
     */
    public class ShowShareFilesDialogCommand extends ViewCommand<PhotoListView> {

        public final List<String> state;

        ShowShareFilesDialogCommand(List<String> state) {
            super("showShareFilesDialog", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showShareFilesDialog(state);
        }
    }

    public class ShowCreateFolderDialogCommand extends ViewCommand<PhotoListView> {

        ShowCreateFolderDialogCommand() {
            super("showCreateFolderDialog", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showCreateFolderDialog();
        }
    }

    /**
     * AddToEndSingleStrategy matches on command class, so each new ShowOrderTypeCommand replaces
     * the previous one whatever SortOrder it holds.
     */
    public class ShowOrderTypeCommand extends ViewCommand<PhotoListView> {

        public final SortOrder order;

        ShowOrderTypeCommand(SortOrder order) {
            super("showOrderType", AddToEndSingleStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showOrderType(order);
        }
    }

    /**
     * Carries no data. OneExecutionStateStrategy lets apply run once for a close request that was
     * queued.
     */
    public class CloseScreenCommand extends ViewCommand<PhotoListView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * AddToEndSingleStrategy. A queued showFolderInfo is replaced by the next showFolderInfo call, so only
     * the latest folder is replayed, not every folder added.
     */
    public class ShowFolderInfoCommand extends ViewCommand<PhotoListView> {

        public final FolderElement element;

        ShowFolderInfoCommand(FolderElement element) {
            super("showFolderInfo", AddToEndSingleStrategy.class);
            this.element = element;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showFolderInfo(element);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<PhotoListView> {

        public final AppError error;

        ShowErrorMessageCommand(AppError error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    public class ShowImportPhotoDialogCommand extends ViewCommand<PhotoListView> {

        ShowImportPhotoDialogCommand() {
            super("showImportPhotoDialog", SkipStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showImportPhotoDialog();
        }
    }

    /**
     * The field named empty holds the selection flag from setItemsSelected, and apply passes it
     * back in that position.
     */
    public class SetItemsSelectedCommand extends ViewCommand<PhotoListView> {

        public final boolean empty;

        SetItemsSelectedCommand(boolean empty) {
            super("setItemsSelected", SkipStrategy.class);
            this.empty = empty;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.setItemsSelected(empty);
        }
    }

    /**
     * The element and its position are stored side by side, both as given.
     */
    public class OnItemUnselectedCommand extends ViewCommand<PhotoListView> {

        public final VaultItem element;
        public final int position;

        OnItemUnselectedCommand(VaultItem element, int position) {
            super("onItemUnselected", SkipStrategy.class);
            this.element = element;
            this.position = position;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.onItemUnselected(element, position);
        }
    }

    public class OnItemSelectedCommand extends ViewCommand<PhotoListView> {

        public final VaultItem element;
        public final int position;

        OnItemSelectedCommand(VaultItem element, int position) {
            super("onItemSelected", SkipStrategy.class);
            this.element = element;
            this.position = position;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.onItemSelected(element, position);
        }
    }

    /**
     * The field is named selection, but it holds the int passed to showSelectionMode and is applied
     * through showSelectionMode.
     */
    public class ShowSelectionModeCommand extends ViewCommand<PhotoListView> {

        public final int selection;

        ShowSelectionModeCommand(int selection) {
            super("showSelectionMode", AddToEndSingleStrategy.class);
            this.selection = selection;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showSelectionMode(selection);
        }
    }

    /**
     * The tag prepare_state is passed as the first super argument in place of a method name. That
     * shared string is what groups this command with PrepareStateCommand and
     * ResetPrepareStateCommand.
     */
    public class PrepareStateWithPhotosCommand extends ViewCommand<PhotoListView> {

        public final LoadingInfo lastInfo;
        public final LoadingInfo newInfo;

        PrepareStateWithPhotosCommand(LoadingInfo lastInfo, LoadingInfo newInfo) {
            super("prepare_state", ReplaceByTagStrategy.class);
            this.lastInfo = lastInfo;
            this.newInfo = newInfo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.prepareStateWithPhotos(lastInfo, newInfo);
        }
    }

    /**
     * Same tag and strategy as its two neighbours but has no fields, so replaying it calls
     * prepareState with nothing carried over from earlier calls.
     */
    public class PrepareStateCommand extends ViewCommand<PhotoListView> {

        PrepareStateCommand() {
            super("prepare_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.prepareState();
        }
    }

    /**
     * Applies resetPrepareState and is grouped under "prepare_state" with the two commands above.
     */
    public class ResetPrepareStateCommand extends ViewCommand<PhotoListView> {

        ResetPrepareStateCommand() {
            super("prepare_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.resetPrepareState();
        }
    }

    /**
     * lastInfo and newInfo are kept as the caller passed them, in that order, and apply forwards
     * them unchanged.
     */
    public class ImportPhotoStateCommand extends ViewCommand<PhotoListView> {

        public final LoadingInfo lastInfo;
        public final LoadingInfo newInfo;

        ImportPhotoStateCommand(LoadingInfo lastInfo, LoadingInfo newInfo) {
            super("import_photo_state", ReplaceByTagStrategy.class);
            this.lastInfo = lastInfo;
            this.newInfo = newInfo;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.importPhotoState(lastInfo, newInfo);
        }
    }

    /**
     * Has no fields. It differs from the other import_photo_state commands only in the method that
     * apply calls.
     */
    public class ClearImportPhotoStateCommand extends ViewCommand<PhotoListView> {

        ClearImportPhotoStateCommand() {
            super("import_photo_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.clearImportPhotoState();
        }
    }

    /**
     * The stored int is passed to updateImportProgress as is.
     */
    public class UpdateImportProgressCommand extends ViewCommand<PhotoListView> {

        public final int current;

        UpdateImportProgressCommand(int current) {
            super("import_photo_state", ReplaceByTagStrategy.class);
            this.current = current;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.updateImportProgress(current);
        }
    }

    /**
     * Shares list_state with ClearListCommand, SetListFlagsCommand and ResetListStateCommand. Of
     * the four, only this one and SetListFlagsCommand carry data.
     */
    public class ShowListErrorCommand extends ViewCommand<PhotoListView> {

        public final AppError error;

        ShowListErrorCommand(AppError error) {
            super("list_state", ReplaceByTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.showListError(error);
        }
    }

    public class ClearListCommand extends ViewCommand<PhotoListView> {

        ClearListCommand() {
            super("list_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.clearList();
        }
    }

    /**
     * The constructor parameter empty is stored in isEmpty. apply passes showData first and
     * isEmpty second, matching setListFlags.
     */
    public class SetListFlagsCommand extends ViewCommand<PhotoListView> {

        public final boolean showData;
        public final boolean isEmpty;

        SetListFlagsCommand(boolean showData, boolean empty) {
            super("list_state", ReplaceByTagStrategy.class);
            this.showData = showData;
            this.isEmpty = empty;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.setListFlags(showData, isEmpty);
        }
    }

    public class ResetListStateCommand extends ViewCommand<PhotoListView> {

        ResetListStateCommand() {
            super("list_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.resetListState();
        }
    }

    /**
     * AddToEndSingleStrategy replaces an earlier SubmitListCommand. Only the most recent list
     * passed to submitList is kept and replayed, and that list is held by reference.
     */
    public class SubmitListCommand extends ViewCommand<PhotoListView> {

        public final List<? extends VaultItem> photoItems;

        SubmitListCommand(List<? extends VaultItem> photoItems) {
            super("submitList", AddToEndSingleStrategy.class);
            this.photoItems = photoItems;
        }

        @Override
        public void apply(PhotoListView mvpView) {
            mvpView.submitList(photoItems);
        }
    }
}
