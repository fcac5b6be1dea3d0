/*
 * Drives a Moxy photo list screen. It loads the vault items for one folder, or for the root when
 * folderId is null, and keeps a multi-selection set that decides whether a tap opens or toggles an
 * item. User actions become interactor calls observed on the UI scheduler, or view dialogs; many
 * dialog actions first check subscriptionInteractor.isBlocked() and show the lock dialog instead.
 * Imports and share preparation each own a CompositeDisposable that is cleared before a new run.
 * Their progress arrives as pairs combined from two LoadingInfo subjects.
 */
package com.cysavio.secureapp.ui.photos.list;

import android.text.TextUtils;

import app.sync.errors.mapping.ErrorMapper;
import app.billing.sync.SubscriptionSync;
import app.elements.usecase.ElementsInteractor;
import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.FolderType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;
import app.util.CollectionUtils;
import app.util.RxUtils;
import com.cysavio.secureapp.ui.common.moxy.AppPresenter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.InjectViewState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InjectViewState
public final class PhotoListPresenter extends AppPresenter<PhotoListView> {

    private final ElementsInteractor filesInteractor;
    private final SubscriptionSync subscriptionInteractor;
    /**
     * Holds the share-preparation subscriptions. It is cleared rather than disposed, both at each
     * new run and in disposeLoading, so it stays usable for the next run.
     */
    private final CompositeDisposable photoLoadingDisposable;
    /**
     * Holds the current import's progress and copy subscriptions. importFiles clears it first, so
     * only one import reports progress at a time.
     */
    private final CompositeDisposable copyDisposable;
    /**
     * Insertion-ordered set of selected items. A non-empty set means selection mode is on, which
     * changes what a tap does in toggleSelection. Because it is a set, adding an item that is
     * already present leaves the count unchanged.
     */
    private LinkedHashSet<VaultItem> selectedElements;

    /**
     * Latest folder from observeFolder. It stays null at the root and until the first emission
     * arrives.
     */
    @Nullable
    private FolderElement currentFolder;
    @Nullable
    private final String folderId;

    /**
     * The last list shown. It is null only until the first result, which lets loadPhotoList reset
     * the list state just once.
     */
    private List<? extends VaultItem> photos;
    /**
     * Passed to getPhotoElements and checked in showPhotoList, where null or empty counts as no
     * query.
     */
    private String searchQuery;
    /**
     * The current list subscription, kept so that a reload can remove it before subscribing again.
     */
    private Disposable loadDisposable;

    public PhotoListPresenter(@Nullable String folderId,
                              @NotNull ElementsInteractor filesInteractor,
                              @NotNull SubscriptionSync subscriptionInteractor,
                              @NotNull Scheduler uiScheduler,
                              @NotNull ErrorMapper errorParser) {
        super(uiScheduler, errorParser);
        this.folderId = folderId;
        this.filesInteractor = filesInteractor;
        this.subscriptionInteractor = subscriptionInteractor;
        this.photoLoadingDisposable = new CompositeDisposable();
        this.copyDisposable = new CompositeDisposable();
        this.selectedElements = new LinkedHashSet<>();
        // Only the share-preparation composite is put into the presenter's shared disposables
        // here.
        getDisposables().add(photoLoadingDisposable);
    }

    /**
     * Decides where the import action leads, and the order of checks matters. The selection is
     * cleared first, and a block wins over everything else. At the root the view offers folder
     * creation, and full access opens import directly. Otherwise the photo count is fetched and
     * judged by checkPhotoCount.
     */
    public final void loadAllPhotosCount() {
        clearSelection();

        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        if (folderId == null) {
            getViewState().showCreateFolderDialog();
            return;
        }

        if (subscriptionInteractor.hasAccess()) {
            getViewState().showImportPhotoDialog();
        } else {
            final Single<Integer> countSingle = filesInteractor.getPhotoCount()
                    .observeOn(getScheduler());
            final Disposable disposable = countSingle.subscribe(this::onAllPhotosCountReceived, this::onDefaultError);
            addDisposable(disposable);
        }
    }

    /**
     * The limit comes from canDownload. For example, if canDownload(12) is false,
     * showPurchaseDialog(12) is shown instead of the import dialog.
     */
    private void checkPhotoCount(int count) {
        if (subscriptionInteractor.canDownload(count)) {
            getViewState().showImportPhotoDialog();
        } else {
            getViewState().showPurchaseDialog(count);
        }
    }

    /**
     * When not blocked, this asks the view to confirm deleting the given folder. The deletion
     * itself runs in deleteFolder.
     */
    public final void openFolder(@NotNull FolderElement folder) {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            getViewState().showConfirmDeleteFolderDialog(folder);
        }
    }


    public final void deleteFolder(@NotNull FolderElement folderElement) {
        final Completable deleteCompletable = filesInteractor.deleteFolder(folderElement)
                .observeOn(getScheduler());
        // Completion needs no UI work here. Failures go to the general error message.
        final Disposable disposable = deleteCompletable.subscribe(() -> {
        }, this::onDefaultError);
        addDisposable(disposable);
    }

    /**
     * Wraps the single photo in a one-item list, so it uses the same delete-confirmation dialog as
     * a selection.
     */
    public final void showPhotoElements(@NotNull PhotoElement photo) {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            getViewState().showConfirmDeletePhotoDialog(CollectionUtils.singletonArrayList(photo));
        }
    }

    public final void deleteElements(@NotNull Collection<? extends VaultItem> photoElement) {
        // The delete runs through AppPresenter.subscribeCompletable. On success the selection is
        // cleared, so deleted items do not stay selected.
        final Completable completable = filesInteractor.deleteElements(photoElement);
        subscribeCompletable(completable, () -> {
            onDeleteComplete();
            return Unit.INSTANCE;
        }, throwable -> {
            onDefaultError(throwable);
            return Unit.INSTANCE;
        });
    }

    public final void showSelectedElements() {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            getViewState().showConfirmDeletePhotoDialog(selectedElements);
        }
    }

    /**
     * In selection mode a tap toggles the photo. Otherwise it opens the photo's detail screen.
     */
    public final void selectPhoto(int position, @NotNull PhotoElement photoElement) {
        toggleSelection(position, photoElement, () -> {
            getViewState().startDetailPhotoScreen(photoElement);
            return Unit.INSTANCE;
        });
    }

    public final void sharePaths(@NotNull List<String> uriPaths) {
        // Shared paths are imported as PHOTO documents with IMAGE media.
        importFiles(uriPaths, DocumentType.PHOTO, MediaType.IMAGE);
    }

    public final void selectFolder(int position, @NotNull FolderElement folderElement) {
        toggleSelection(position, folderElement, () -> {
            getViewState().launchFolderScreen(folderElement);
            return Unit.INSTANCE;
        });
    }

    public final void addFolder(@NotNull String name) {
        Completable completable = filesInteractor.createFolder(name, folderId)
                .observeOn(getScheduler());
        final Disposable disposable = completable.subscribe(() -> {},
                this::onDefaultError);
        addDisposable(disposable);
    }

    /**
     * Adding the first item makes the set non-empty, so later taps go to toggling instead of
     * opening. The view first gets the new count, then the item to mark.
     */
    public final void addSelectedElement(int position, @NotNull VaultItem folder) {
        selectedElements.add(folder);
        getViewState().showSelectionMode(selectedElements.size());
        getViewState().onItemSelected(folder, position);
    }

    public final void showPath(@NotNull String path) {
        // Selection is offered only inside a folder whose loaded type is PASSPORTS. At the root,
        // or before the folder info arrives, it is false.
        boolean selectAvailable = folderId != null && currentFolder != null
                && currentFolder.getFolderType() != null
                && currentFolder.getFolderType().isOneOf(FolderType.PASSPORTS);
        getViewState().startCropImageScreen(path, selectAvailable);
    }

    public final void openPhotoDialog(@NotNull PhotoElement photo) {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            getViewState().showMoveFileScreen(photo);
        }
    }

    public final void removeSelectedElements() {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            // The view gets the selection before it is cleared, and the same set instance is
            // passed.
            getViewState().launchMoveFilesScreen(selectedElements);
            clearSelection();
        }
    }

    public final void renamePhoto(@NotNull String text, @NotNull String id) {
        final Completable completable = filesInteractor.createFile(text, id)
                .observeOn(getScheduler());
        final Disposable disposable = completable.subscribe(() -> {}, this::onDefaultError);
        addDisposable(disposable);
    }

    public final void renameFolder(@NotNull String text, @NotNull String id) {
        final Completable completable = filesInteractor.renameElement(text, id)
                .observeOn(getScheduler());
        final Disposable disposable = completable.subscribe(() -> { }, this::onDefaultError);
        addDisposable(disposable);
    }

    public final void setOrderType(@NotNull SortOrder orderType) {
        final Completable completable = filesInteractor.setFolderType(null, orderType)
                .observeOn(getScheduler());
        final Disposable disposable = completable.subscribe(() -> { }, this::onDefaultError);
        addDisposable(disposable);
    }

    public final void disposeLoading() {
        // clear() disposes a running share preparation but keeps the composite usable for the next
        // uploadElements.
        photoLoadingDisposable.clear();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Resets any import progress before the three independent loads start.
        getViewState().clearImportPhotoState();
        loadPhotoList();
        loadFolderInfo();
        loadOrderType();
    }

    private void showError(Throwable throwable) {
        // General errors become a message. List load errors go to showListError instead, through
        // showErrorDialog.
        getViewState().showErrorMessage(getErrorParser().toErrorResult(throwable));
    }

    public final void showRenamePhotoDialog(@NotNull PhotoElement photo) {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            getViewState().showRenamePhotoDialog(photo);
        }
    }

    public final void showFolderInfo(@NotNull FolderElement folder) {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            getViewState().showRenameFolderDialog(folder);
        }
    }

    public final void sharePhoto(@NotNull PhotoElement photoElement) {
        // Unlike shareSelectedElements, this sends the prepared paths straight to the share dialog
        // and leaves the selection as it is.
        prepareSharingPhoto(photoElement, new ShowShareFilesFunction(getViewState()));
    }

    private void prepareSharingPhoto(@NotNull PhotoElement photo, Function1<? super List<String>, Unit> listener) {
        uploadPhotoFromList(photo, listener);
    }

    public final void shareSelectedElements() {
        // Prepares every selected item, then onFilesForSharingPrepared shows the share dialog and
        // ends selection mode.
        uploadElements(selectedElements, strings -> {
            onFilesForSharingPrepared(strings);
            return Unit.INSTANCE;
        });
    }

    public final void clearSelectionAndRefresh() {
        // Ends selection mode before the search screen opens.
        clearSelection();
        getViewState().startSearchScreen();
    }


    public final void copyVideoFiles(@NotNull  List<String> uriPaths) {
        // Videos are imported with no document type, unlike the image imports.
        importFiles(uriPaths, null, MediaType.VIDEO);
    }

    private void loadPhotoList() {
        if (photos == null) {
            getViewState().resetListState();
        }
        // Drop the previous list subscription before subscribing again.
        RxUtils.removeIfNotDisposed(loadDisposable, getDisposables());
        // A reload replaces the list stream, using the current folderId and searchQuery.
        loadDisposable = filesInteractor.getPhotoElements(folderId, searchQuery)
                .observeOn(getScheduler())
                .subscribe(this::onPhotoListReceived, this::onListError);
        getDisposables().add(loadDisposable);
    }

    private void loadFolderInfo() {
        // At the root there is no folder to observe, so the view gets null folder info once.
        if (folderId == null) {
            getViewState().showFolderInfo(null);
            return;
        }
        final Observable<FolderElement> folderObservable =
                filesInteractor.observeFolder(folderId)
                        .observeOn(getScheduler());
        // When the folder stream completes, the screen is closed.
        final Disposable disposable = folderObservable.subscribe(this::onFolderInfoReceived,
                this::onDefaultError, getViewState()::closeScreen);
        addDisposable(disposable);
    }

    private void loadOrderType() {
        final Observable<SortOrder> orderObservable = filesInteractor.observeFolderType(folderId)
                .observeOn(getScheduler());
        // Each emitted order goes to the view's showOrderType through ShowOrderTypeFunction.
        final Disposable disposable = orderObservable.subscribe(new ShowOrderTypeFunction(getViewState())::invoke
                , this::onDefaultError);
        addDisposable(disposable);
    }

    private void importFiles(@NotNull List<String> paths, @Nullable DocumentType documentType, MediaType mediaType) {
        // Clearing first cancels any import still running, along with its progress subscription.
        copyDisposable.clear();
        // addFiles reports two progress streams through these subjects. combineLatest emits a pair
        // only after both have sent a value, and after that on every new value from either.
        PublishSubject<LoadingInfo> t1 = PublishSubject.create();
        PublishSubject<LoadingInfo> t2 = PublishSubject.create();
        Observable<Pair<LoadingInfo, LoadingInfo>> combinedPhotoState =
                Observable.combineLatest(t1, t2, new LoadingInfoCombiner<>());
        // Progress is subscribed before addFiles starts, because PublishSubject does not replay
        // and earlier values would otherwise be lost.
        copyDisposable.add(combinedPhotoState.observeOn(getScheduler())
                .subscribe((Pair<LoadingInfo, LoadingInfo> pair) -> {
                    getViewState().importPhotoState(pair.getFirst(), pair.getSecond());
                }));

        copyDisposable.add(
                filesInteractor.addFiles(paths, folderId, documentType, mediaType, t1, t2)
                .observeOn(getScheduler())
                .doOnSubscribe((disposable) -> {
                    // Progress is sized by the number of paths, for example 3 when three files are
                    // shared.
                    getViewState().updateImportProgress(paths.size());
                })
                .doFinally(() -> {
                    // Runs on completion, on error or on disposal, so any of these resets the
                    // import progress UI.
                    getViewState().clearImportPhotoState();
                })
                .subscribe(IdleAction.instance, this::onDefaultError));
    }

    private void uploadPhotoFromList(@Nullable PhotoElement photoElement,
                                     Function1<? super List<String>, Unit> listener) {
        // Reuses the multi-item path with a one-element list.
        List<? extends VaultItem> elementList = CollectionUtils.singletonArrayList(photoElement);
        uploadElements(elementList, listener);
    }

    private void uploadElements(@NotNull Collection<? extends VaultItem> selectedElements,
                                Function1<? super List<String>, Unit> callback) {
        // Clears the earlier preparation, so only one share run updates the view.
        photoLoadingDisposable.clear();

        final PublishSubject<LoadingInfo> listener1 = PublishSubject.create();
        final PublishSubject<LoadingInfo> listener2 = PublishSubject.create();

        final Observable<Pair<LoadingInfo, LoadingInfo>> combinedPhotoState =
                Observable.combineLatest(listener1, listener2, new LoadingInfoZipper<>());
        // As with imports, the combined progress is subscribed before uploadElements runs, so no
        // early values are missed.
        photoLoadingDisposable.add(combinedPhotoState.observeOn(getScheduler()).subscribe((Pair<LoadingInfo, LoadingInfo> pair) -> {
            getViewState().prepareStateWithPhotos(pair.getFirst(), pair.getSecond());
        }));

        // Emits the prepared file paths. resetPrepareState runs on subscribe, and prepareState
        // runs on success, error or disposal.
        final Single<List<String>> filesSingle = filesInteractor.uploadElements(selectedElements, listener1, listener2)
                .observeOn(getScheduler())
                .doOnSubscribe((disposable) -> {
                    getViewState().resetPrepareState();
                })
                .doFinally(() -> {
                    getViewState().prepareState();
                });
        // ListCallbackAdapter forwards the path list to the given callback.
        photoLoadingDisposable.add(filesSingle.subscribe(new ListCallbackAdapter(callback)::invoke, this::onDefaultError));
    }

    private void toggleSelection(int position, @NotNull VaultItem element,
                                 @NotNull Function0<Unit> listener) {
        // Without an active selection a tap opens the item instead of toggling it.
        if (selectedElements.isEmpty()) {
            listener.invoke();
            clearSelection();
        } else {
            // Tapping a selected item removes it, and the count can drop to 0 while still in this
            // branch. The view is told the new size either way.
            if (selectedElements.contains(element)) {
                selectedElements.remove(element);
                getViewState().onItemUnselected(element, position);
            } else {
                this.selectedElements.add(element);
                getViewState().onItemSelected(element, position);
            }
            getViewState().showSelectionMode(selectedElements.size());
        }
    }

    private void onDeleteComplete() {
        clearSelection();
    }

    private void onFilesForSharingPrepared(@NotNull List<String> strings) {
        getViewState().showShareFilesDialog(strings);
        clearSelection();
    }

    private void onDefaultError(@NotNull Throwable throwable) {
        this.showError(throwable);
    }

    private void onFolderInfoReceived(@NotNull FolderElement folderElement) {
        this.setCurrentFolder(folderElement);
    }

    private void setCurrentFolder(@Nullable FolderElement currentFolder) {
        this.currentFolder = currentFolder;
        getViewState().showFolderInfo(currentFolder);
    }

    private void onListError(@NotNull Throwable throwable) {
        this.showErrorDialog(throwable);
    }

    private void showErrorDialog(@NotNull Throwable throwable) {
        getViewState().showListError(getErrorParser().toErrorResult(throwable));
    }

    private void onAllPhotosCountReceived(@NotNull Integer count) {
        this.checkPhotoCount(count);
    }

    private void clearSelection() {
        // Acts only when something is selected, so repeated calls make no extra view updates. It
        // resets the shown count to 0 and unmarks every item.
        if (!selectedElements.isEmpty()) {
            selectedElements.clear();
            getViewState().showSelectionMode(0);
            getViewState().setItemsSelected(false);
        }
    }

    private void onPhotoListReceived(@NotNull List<? extends VaultItem> elements) {
        showPhotoList(elements);
    }

    private void showPhotoList(@NotNull List<? extends VaultItem> elements) {
        // The list is stored before it is shown, so loadPhotoList no longer resets state on later
        // loads.
        this.photos = elements;
        getViewState().submitList(elements);
        // An empty result sets flags from whether a query is active and whether this is a folder.
        // For example, a search with no hits inside a folder gives (true, true). A non-empty list
        // calls clearList instead.
        if (elements.isEmpty()) {
            final boolean hasQuery = !TextUtils.isEmpty(searchQuery);
            getViewState().setListFlags(hasQuery, folderId != null);
        } else {
            getViewState().clearList();
        }
    }

    /**
     * Returns true when the back press was used to leave selection mode. It returns false when
     * nothing is selected, so the caller handles the press.
     */
    public final boolean onBackPressed() {
        if (!selectedElements.isEmpty()) {
            clearSelection();
            return true;
        }
        return false;
    }

    public final void openFolderOptions(@NotNull FolderElement folder) {
        if (subscriptionInteractor.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            getViewState().showChangeFolderColorScreen(folder);
        }
    }

    public final void importFile(@NotNull String path, @NotNull DocumentType type) {
        importFiles(CollectionUtils.singletonArrayList(path), type, MediaType.IMAGE);
    }

    public final void setFolderColor(@NotNull String selectedColorHex, String background, String id) {
        final Completable completable = filesInteractor.setFolderColor(selectedColorHex, background, id)
                .observeOn(getScheduler());
        final Disposable disposable = completable.subscribe(() -> {}, this::onDefaultError);
        addDisposable(disposable);
    }


    /**
     * Returns the live set itself, so callers see the presenter's current selection.
     */
    @NotNull
    public final LinkedHashSet<VaultItem> getSelectedElements() {
        return this.selectedElements;
    }


}
