/*
 * Stores and reads encrypted vault media and folders through a local record store, turning records
 * into photo and folder elements with keys taken from the session vault. Reads are reactive:
 * element records are decoded, MAC-checked, sorted by a sort order kept in a META record and
 * filtered by title. Writes decode a record, change it, re-encode it and save it, all on the given
 * scheduler. Imports encrypt each source file into a new stored file and collect the encoded
 * records for one batch save, while exports decrypt a stored file to a temp file. Deletes cancel
 * sync work, remove files and records, and append the removed ids to a trash META entry.
 */
package app.data.repository.impl;

import app.crypt.ElementSerializer;
import app.crypt.FileMetaCrypter;
import app.crypt.SortOrderMapper;
import app.files.util.FileNamesKt;
import app.files.util.FileUtils;
import app.thumbnail.ThumbnailEncoder;
import app.container.model.FileContainerItem;
import app.cloud.entry.ListEntry;
import app.cloud.entry.RemovedEntry;
import app.crypto.keys.SecureKeys;
import app.sync.cloud.FileSyncer;
import app.data.source.FileDataSource2;
import app.data.source.FileKeyNamer;
import app.data.source.KeyVault;
import app.data.source.LocalSyncStore;
import app.theme.patterns.PatternSource;
import app.settings.holder.SettingsHolder;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.FolderType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.VaultItem;
import cloud.rendalia.CloudFileRepository;
import app.billing.state.loading.FilesSyncManager;
import app.billing.state.loading.model.LoadingInfo;
import app.util.CollectionUtils;
import app.util.DateUtils;
import app.util.StringMatchers;
import app.util.StringSearch;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.crypt.StreamCrypto;
import com.cysavio.secureapp.domain.SyncEvents;
import com.cysavio.secureapp.domain.models.exceptions.UnsupportedImageFormatException;

import io.reactivex.SingleSource;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public class MediaRepositoryImpl implements CloudFileRepository {
    private final KeyVault sessionProvider;
    private final LocalSyncStore database;
    private final CryptoProvider cipher;
    private final FileDataSource2 fileStorage;
    private final FileSyncer cacheLogger;
    private final ElementSerializer metaConverter;
    private final FileMetaCrypter elementConverter;
    private final ThumbnailEncoder fileHasher;
    private final Scheduler scheduler;
    /**
     * Used to cancel pending transfers for a deleted photo id and to stop syncing when the cache
     * is cleared.
     */
    private final FilesSyncManager<String> recentFiles;
    /**
     * Supplies the folder elements that are encoded and written as the default contents of an
     * empty root.
     */
    private final PatternSource sortOptions;
    /**
     * Gives the folder names that name-based sort orders compare, in place of the raw folder
     * title.
     */
    private final FileKeyNamer titleCollator;

    /**
     * The cache clear started at the end of construction runs once per instance in the background;
     * onErrorComplete drops any failure it raises.
     */
    public MediaRepositoryImpl(Gson gson, LocalSyncStore database, KeyVault sessionProvider,
                               CryptoProvider cipher, FileDataSource2 fileStorage,
                               FileSyncer cacheLogger, FilesSyncManager<String> recentFiles, PatternSource sortOptions,
                               FileKeyNamer titleCollator, Scheduler scheduler
    ) {
        this.database = database;
        this.sessionProvider = sessionProvider;
        this.cipher = cipher;
        this.fileStorage = fileStorage;
        this.cacheLogger = cacheLogger;
        this.recentFiles = recentFiles;
        this.sortOptions = sortOptions;
        this.titleCollator = titleCollator;
        this.scheduler = scheduler;

        // The meta crypter receives the element serializer built just before it, so the two must
        // be created in this order; both share the same Gson and cipher.
        this.metaConverter = new ElementSerializer(gson, cipher);
        this.elementConverter = new FileMetaCrypter(gson, cipher, metaConverter);
        this.fileHasher = new ThumbnailEncoder(fileStorage);

        // Clear the file cache in the background once on creation.
        Completable.fromAction(fileStorage::clearCache)
                .subscribeOn(scheduler)
                .onErrorComplete()
                .subscribe();
    }

    @Override
    public Completable clearCache() {
        // Nothing runs until subscription; clearCache2 cleans file storage first and then stops
        // sync.
        return Completable.fromAction(this::clearCache2).subscribeOn(scheduler);
    }

    @Override
    public Completable uploadFiles(List<String> files, String containerId, DocumentType type, MediaType mediaType,
                           io.reactivex.subjects.PublishSubject<LoadingInfo> process, io.reactivex.subjects.PublishSubject<LoadingInfo> total) {

        // Counts finished imports. total first gets 0 of N, then one step per finished file: three
        // files give 0/3, 1/3, 2/3, 3/3.
        final AtomicInteger internalProgress = new AtomicInteger(0);
        total.onNext(new LoadingInfo(internalProgress.get(), files.size()));

        // saveRecords is called once with the whole list, and only after every import has emitted.
        // If any import errors, the Completable ends with that error and no record from the batch
        // is saved.
        return io.reactivex.Observable.fromIterable(files)
                .flatMapSingle(it -> importMediaItem(containerId, type, mediaType, process, it))
                .doOnNext(it -> total.onNext(new LoadingInfo(internalProgress.incrementAndGet(), files.size())))
                .<List<FileContainerItem>>collect(ArrayList::new, List::add)
                .doOnSuccess(this.database::saveRecords)
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public Completable saveFolder(PhotoElement element) {
        // Runs deleteMedia: cancels the photo's transfers, deletes its stored file and record,
        // then adds its id to the trash entry.
        return Completable
                .fromAction(() -> deleteMedia(element))
                .subscribeOn(scheduler);
    }

    @Override
    public Single<List<String>> collectPaths(Collection<? extends VaultItem> items,
                                        io.reactivex.subjects.PublishSubject<LoadingInfo> process, io.reactivex.subjects.PublishSubject<LoadingInfo> total) {

        final AtomicInteger internalProgress = new AtomicInteger(0);
        total.onNext(new LoadingInfo(internalProgress.get(), items.size()));

        // Only PhotoElement items are exported. Each decrypted temp-file path is collected as its
        // export succeeds, and total advances once per export.
        return io.reactivex.Observable.fromIterable(items)
                .filter(it -> it instanceof PhotoElement)
                .cast(PhotoElement.class)
                .flatMapSingle(it -> exportMediaAsync(process, it))
                .doOnNext(it -> total.onNext(new LoadingInfo(internalProgress.incrementAndGet(), items.size())))
                .<List<String>>collect(ArrayList::new, List::add)
                .subscribeOn(scheduler);
    }

    @Override
    public Flowable<List<VaultItem>> listChildren(String containerId, String query) {
        // Passes only false values from the unlock stream, and only the first of a run.
        // combineLatest below waits for one such value before producing any list, but the
        // combiners ignore the value itself.
        Flowable<Boolean> isLockedStream = sessionProvider.observeUnlocked().filter(it -> !it).distinctUntilChanged();
        // An empty query lists the records of one container. Any other query observes all records,
        // so the title filter searches across every folder.
        Flowable<List<FileContainerItem>> dbStream = StringMatchers.isEmpty(query)
                ? this.database.observeRecordsFor(containerId).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                : this.database.observeAllRecords();

        // The decoded list is re-sorted whenever the records or the stored sort order emit.
        Flowable<List<VaultItem>> itemsStream = Flowable.combineLatest(
                Flowable.combineLatest(dbStream, isLockedStream, this::filterMediaItems),
                observeFile(containerId).toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                this::sortItems
        );

        // A repeated empty list would write the default folders once more.
        return itemsStream.distinctUntilChanged((previous, next) -> previous.isEmpty() && next.isEmpty())
                .flatMapSingle(it -> searchAlbumItems(containerId, it))
                .map(it -> searchItems(query, it));
    }

    @Override
    public io.reactivex.Observable<PhotoElement> observeFolder(String fileId) {
        // The decoded element is cast to PhotoElement, so a record of another element kind ends
        // the stream with a ClassCastException.
        return this.database.observeRecord(fileId)
                .map(this::toMedia);
    }

    @Override
    public Flowable<List<VaultItem>> listRoot() {
        Flowable<Boolean> isLockedStream = sessionProvider
                .observeUnlocked()
                .filter(it -> !it)
                .distinctUntilChanged();

        // Decodes every ELEMENT record in the store, whatever its container, with the same unlock
        // gating as listChildren.
        return Flowable.combineLatest(this.database.observeAllRecords(), isLockedStream, this::filterAlbumItems);
    }

    @Override
    public io.reactivex.Observable<SettingsHolder> observeSearch(String query) {
        // The argument is used as a record id, and the decoded photo is wrapped in a
        // SettingsHolder.
        return this.database.observeRecord(query)
                .map(this::toMediaItemEntry)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<FolderElement> fetchItem(String title, String containerId, String mediaType) {
        // The new folder is already saved when this Single emits it.
        return Single
                .fromCallable(() -> createAlbum(containerId, title, mediaType))
                .subscribeOn(scheduler);
    }

    @Override
    public Completable shareWith(String containerId, Collection<String> ids) {
        // Each id gets its own key fetch, record lookup and save, and the first failure ends the
        // whole Completable.
        return io.reactivex.Observable.fromIterable(ids)
                .flatMapCompletable(it -> moveItemsToAlbum(containerId, it))
                .subscribeOn(scheduler);
    }

    private io.reactivex.CompletableSource moveItemsToAlbum(String containerId, String fileId) {
        // Keys are read when the move is subscribed, not when it is built.
        return Single
                .fromCallable(sessionProvider::getSecureKeyStore)
                .flatMapCompletable(it -> moveItemsInternal(containerId, fileId, it));
    }

    private io.reactivex.CompletableSource moveItemsInternal(String containerId, String fileId, SecureKeys secureKeys) {
        return setItemsTitle(containerId, fileId, secureKeys);
    }

    @Override
    public Completable renameItem(String title, String fileId) {
        // Decodes the record as a folder and saves it under the new name. A record of another kind
        // fails with a ClassCastException.
        return this.database
                .findRecord(fileId)
                .doOnSuccess(it -> updateAlbumTitle(title, it))
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Observable<SortOrder> observeFile(String fileId) {
        // fileId is not used: the sort order is read from the META records of the whole store, so
        // every container shares one order.
        return this.database
                .observeRecordsByState(FileContainerItem.ItemType.META)
                .map(this::toSortOrder);
    }

    @Override
    public Completable setAccessLevel(String fileId, SortOrder sortOrder) {
        // fileId is not used, because the order is kept in one ORDER entry for the whole store.
        return Completable
                .fromAction(() -> updateSortOrder(sortOrder))
                .subscribeOn(scheduler);
    }

    @Override
    public Completable saveFileItem(FolderElement element) {
        // Runs deleteAlbum, which removes the folder record and the media found under it, then
        // trashes the collected ids.
        return Completable
                .fromAction(() -> deleteAlbum(element))
                .subscribeOn(scheduler);
    }

    @Override
    public Completable copyItem(String title, String fileId) {
        // Decodes the record as a photo and saves it under the new title.
        return this.database
                .findRecord(fileId)
                .doOnSuccess(it -> updateMediaTitle(title, it))
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public Completable moveItem(String title, String description, String containerId) {
        // Decodes the record as a folder. renameAlbum decides which fields receive the two
        // strings.
        return this.database
                .findRecord(containerId)
                .doOnSuccess(it -> renameAlbum(title, description, it))
                .ignoreElement()
                .subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Observable<FolderElement> observeFileItem(String fileId) {
        // The decoded element is cast to FolderElement, so a record of another kind ends the
        // stream with a ClassCastException.
        return this.database.observeRecord(fileId)
                .map(this::toAlbum);
    }

    private SingleSource<List<VaultItem>> searchAlbumItems(String query, List<VaultItem> items) {
        // listChildren passes containerId here as query, so the default-folder branch of
        // loadAlbumItems is taken only for a null container with an empty list.
        return searchAlbumItemsAsync(items, query);
    }

    private SingleSource<String> exportMediaAsync(io.reactivex.subjects.PublishSubject<LoadingInfo> listener, PhotoElement item) {
        return exportMediaSingle(item, listener);
    }

    private SingleSource<FileContainerItem> importMediaItem(String containerId, DocumentType documentType, MediaType mediaType, io.reactivex.subjects.PublishSubject<LoadingInfo> progress, String it) {
        return importMediaAsync(it, containerId, documentType, mediaType, progress);
    }

    /**
     * Walks a folder depth-first over its ELEMENT records. Subfolders are entered recursively.
     * Each photo has its transfers cancelled, its stored file deleted and its record removed, and
     * its id is added to trashedIds. Subfolder records are neither removed nor added to the set
     * here.
     */
    private void collectTrashedIds(String fileId, SecureKeys secureKeys, Set<String> trashedIds) {
        List<FileContainerItem> items = database.getRecordsForAccount(fileId);

        for (FileContainerItem it : items) {
            if (it.getType() != FileContainerItem.ItemType.ELEMENT) {
                continue;
            }
            VaultItem item = metaConverter.decodeElement(it, secureKeys);

            if (item instanceof FolderElement) {
                collectTrashedIds(((FolderElement) item).getId(), secureKeys, trashedIds);
            }
            if (item instanceof PhotoElement) {
                PhotoElement file = (PhotoElement) item;
                String photoFileId = file.getId();
                recentFiles.cancelDownloadAndRemove(photoFileId);
                recentFiles.cancelUploadAndRemove(photoFileId);
                fileStorage.deleteFile(FileNamesKt.toScfName(file.getId()));
                database.removeRecord(file.getId());

                trashedIds.add(file.getId());
            }
        }
    }

    private void updateMediaTitle(String title, FileContainerItem it) throws Exception {
        // Keys are read at call time, so the record is re-encoded with the current session keys.
        // The modify time becomes UTC now.
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        PhotoElement mediaElement = (PhotoElement) metaConverter.decodeElement(it, secureKeys);

        mediaElement.setTitle(title);
        mediaElement.setModifyTime(LocalDateTime.now(ZoneOffset.UTC));

        FileContainerItem newItem = metaConverter.encodeFile(mediaElement, secureKeys);
        database.saveRecord(newItem);
    }

    private void updateAlbumTitle(String title, FileContainerItem it) throws Exception {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        FolderElement updatedAlbum = (FolderElement) metaConverter.decodeElement(it, secureKeys);

        updatedAlbum.setName(title);
        updatedAlbum.setModifiedTime(LocalDateTime.now(ZoneOffset.UTC));
        FileContainerItem newItem = metaConverter.encodeFolder(updatedAlbum, secureKeys);
        database.saveRecord(newItem);
    }

    // Folders come before media; items of the same kind follow the sort order.
    private int compareItems(SortOrder sortOrder, VaultItem left, VaultItem right) {
        // Same-kind pairs follow the sort order. A folder on the left of a photo gives -1, and
        // every other pairing gives 1, which puts folders first.
        if (left instanceof PhotoElement && right instanceof PhotoElement) {
            return compareMedia((PhotoElement) left, (PhotoElement) right, sortOrder);
        }
        if (left instanceof FolderElement && right instanceof FolderElement) {
            return compareAlbums((FolderElement) left, (FolderElement) right, sortOrder);
        }
        if (left instanceof FolderElement && right instanceof PhotoElement) {
            return -1;
        }
        return 1;
    }

    private void deleteAlbum(FolderElement element) throws Exception {
        FolderElement album = element;

        // Collects the ids of media removed from the tree. The folder's own id is added only after
        // its record is removed.
        Set<String> removedIds = new HashSet<>();
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        String albumId = album.getId();

        collectTrashedIds(albumId, secureKeys, removedIds);

        database.removeRecord(albumId);

        removedIds.add(albumId);
        addToTrash(removedIds, secureKeys);
    }

    private void deleteMedia(PhotoElement element) throws Exception {
        String fileId = element.getId();
        // Pending transfers for this id are cancelled before its stored file and record are
        // removed. The trash entry is written last, with a one-id set.
        recentFiles.cancelDownloadAndRemove(fileId);
        recentFiles.cancelUploadAndRemove(fileId);
        fileStorage.deleteFile(FileNamesKt.toScfName(fileId));
        database.removeRecord(fileId);

        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        addToTrash(CollectionUtils.singletonSet(fileId), secureKeys);
    }

    private void addToTrash(Set<String> ids, SecureKeys secureKeys) {
        // Looks for the trash entry among the META records. null means no trash entry has been
        // stored yet.
        List<FileContainerItem> dbItems = database.getRecordsByState(FileContainerItem.ItemType.META);
        ListEntry.TrashEntry trashList = (ListEntry.TrashEntry) FileUtils.filterEntries(dbItems, ListEntry.Kind.TRASH, elementConverter, secureKeys);

        // Each removed id is stamped with its own UTC now, and the entry's update time is read
        // separately.
        Set<RemovedEntry> newElements = CollectionUtils.mapSet(ids, it -> new RemovedEntry(it, LocalDateTime.now(ZoneOffset.UTC)));
        LocalDateTime updateTime = LocalDateTime.now(ZoneOffset.UTC);
        // A first trash entry gets a random id and equal create and update times. An existing
        // entry keeps its id and creation time, gets a new update time and has the new ids added
        // to its element set.
        if (trashList == null) {
            trashList = new ListEntry.TrashEntry(
                    UUID.randomUUID().toString(),
                    updateTime,
                    updateTime,
                    newElements
            );
        } else {

            trashList.setUpdateTime(updateTime);
            trashList.getElements().addAll(newElements);
        }

        // The whole trash entry is re-encrypted and saved as one META record.
        FileContainerItem item = elementConverter.encryptMeta(trashList, secureKeys);
        database.saveRecord(item);
    }

    private List<VaultItem> filterMediaItems(List<FileContainerItem> items, Boolean isLocked) {
        // isLocked only arrives through combineLatest; toItems alone builds the list.
        return toItems(items);
    }

    private List<VaultItem> filterAlbumItems(List<FileContainerItem> items, Boolean isLocked) {
        return toItems(items);
    }

    private List<VaultItem> searchItems(String query, List<VaultItem> items) {
        return filterByTitle(items, query);
    }

    private List<VaultItem> filterByTitle(List<VaultItem> items, String query) {
        // A null query returns the input list itself. Otherwise a new list keeps, in the sorted
        // order, the items whose title contains the query while ignoring case.
        if (query == null) {
            return items;
        }
        List<VaultItem> result = new ArrayList<>();
        for (VaultItem it : items) {
            String title = it.getTitle();
            if (StringSearch.containsIgnoreCase(title, query)) {
                result.add(it);
            }
        }
        return result;
    }

    private SettingsHolder toMediaItemEntry(FileContainerItem it) {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        PhotoElement mediaElement = (PhotoElement) metaConverter.decodeElement(it, secureKeys);

        return new SettingsHolder(mediaElement);
    }

    private FolderElement toAlbum(FileContainerItem it) {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        return (FolderElement) metaConverter.decodeElement(it, secureKeys);
    }

    private PhotoElement toMedia(FileContainerItem it) {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        return (PhotoElement) metaConverter.decodeElement(it, secureKeys);
    }

    /**
     * Reads the ORDER entry from the META records. When none is stored, the result is
     * SyncEvents.DEFAULT_SORT_ORDER.
     */
    private SortOrder toSortOrder(List<FileContainerItem> items) {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

        ListEntry.OrderEntry orderEntry = (ListEntry.OrderEntry) FileUtils.filterEntries(items, ListEntry.Kind.ORDER, elementConverter, secureKeys);
        if (orderEntry == null) {
            return SyncEvents.DEFAULT_SORT_ORDER;
        } else {
            return SortOrderMapper.fromEntrySortOrder(orderEntry.getOrderType());
        }
    }

    private List<VaultItem> sortItems(List<VaultItem> items, SortOrder sortOrder) {
        // Collections.sort is stable, so items that compare as 0 keep their decoded order. The
        // sort happens in place and a copy is returned.
        Collections.sort(items, (left1, right1) -> compareItems(sortOrder, left1, right1));
        return new ArrayList<>(items);
    }

    // Decodes element records, keeping only those whose signature matches.
    private List<VaultItem> toItems(List<FileContainerItem> items) {
        // Keys are read once for the whole list, not once per record.
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        List<VaultItem> decodedItems = new ArrayList<>(items.size());

        for (FileContainerItem item : items) {
            if (item.getType() != FileContainerItem.ItemType.ELEMENT) {
                continue;
            }
            // Only an ELEMENT record whose MAC holds is decoded, so an altered record is left out
            // instead of failing the list. Records of other types, such as META entries, are skipped.
            String storedSignature = metaConverter.computeItemMac(item, secureKeys.getMacKey(), cipher);
            if (StringMatchers.contentEquals(storedSignature, item.getSignature())) {
                decodedItems.add(metaConverter.decodeElement(item, secureKeys));
            }
        }
        return decodedItems;
    }

    private Single<List<VaultItem>> searchAlbumItemsAsync(List<VaultItem> items, String query) {
        // In the empty-root case loadAlbumItems never calls the emitter, so this Single emits
        // nothing for that input and flatMapSingle produces no list for it.
        return Single.create(emitter -> loadAlbumItems(query, items, emitter));
    }

    private Completable setItemsTitle(String containerId, String fileId, SecureKeys secureKeys) {
        return this.database.findRecord(fileId)
                .doOnSuccess(it -> updateItemAlbum(secureKeys, containerId, it))
                .ignoreElement();
    }

    private FileContainerItem toEntry(SecureKeys secureKeys, FolderElement it) {
        return metaConverter.encodeFolder(it, secureKeys);
    }

    private void clearCache2() throws Exception {
        // Storage is cleaned before sync stops; an exception from cleanUp skips stopSync.
        fileStorage.cleanUp();
        recentFiles.stopSync();
    }

    private FolderElement createAlbum(String containerId, String title, String mediaType) throws Exception {
        // One instant fills the create time, the modify time and the epoch-millis value.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        long nowMillis = DateUtils.toEpochMillis(now);

        String id = UUID.randomUUID().toString();
        // New folders are FolderType.CUSTOM, with a fresh empty list and 0 in the last position.
        FolderElement folder = new FolderElement(
                id, containerId, title, mediaType, null, null, now, now, nowMillis, false, FolderType.CUSTOM, null, new ArrayList<>(), 0
        );

        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        FileContainerItem folderItem = metaConverter.encodeFolder(folder, secureKeys);

        // Saved with saveRecordAndUpdateTimestamp, unlike the plain saveRecord used by the update
        // paths.
        database.saveRecordAndUpdateTimestamp(folderItem);

        return folder;
    }

    private Single<FileContainerItem> importMediaAsync(String it, String containerId, DocumentType documentType, MediaType mediaType, io.reactivex.subjects.PublishSubject<LoadingInfo> progress) {
        return Single.create(emitter -> importFileInternal(progress, it, mediaType, containerId, documentType, emitter));
    }

    // An empty root gets the default folders written instead of a result.
    private void loadAlbumItems(String query, List<VaultItem> items, SingleEmitter<List<VaultItem>> emitter) throws Exception {
        // Both conditions must hold. A non-null value or a non-empty list is emitted unchanged.
        // Otherwise each pattern from sortOptions is encoded as a folder, and replaceRecords
        // writes the set.
        if (query == null && items.isEmpty()) {
            SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

            List<FileContainerItem> entries = CollectionUtils.mapList(sortOptions.getPatterns(), it -> toEntry(secureKeys, it));
            database.replaceRecords(entries);
        } else {
            emitter.onSuccess(items);
        }
    }

    private void updateItemAlbum(SecureKeys secureKeys, String containerId, FileContainerItem it) throws Exception {
        PhotoElement photoElement = (PhotoElement) metaConverter.decodeElement(it, secureKeys);
        // Only the parent id and the modify time change; the stored file keeps its name.
        photoElement.setParentId(containerId);
        photoElement.setModifyTime(LocalDateTime.now(ZoneOffset.UTC));

        FileContainerItem encoded = metaConverter.encodeFile(photoElement, secureKeys);
        database.saveRecord(encoded);
    }

    private int compareMedia(PhotoElement left, PhotoElement right, SortOrder sortOrder) {
        // Creation-time orders compare stored create times. Name orders use a Collator for the
        // default locale on photo titles. Any order without a case here gives 0, which leaves such
        // pairs as they were.
        switch (sortOrder) {
            case CREATION_TIME_DESC:
                return right.getCreateTime().compareTo(left.getCreateTime());
            case CREATION_TIME_ASC:
                return left.getCreateTime().compareTo(right.getCreateTime());
            case NAME_A_Z:
                return Collator.getInstance().compare(left.getTitle(), right.getTitle());
            case NAME_Z_A:
                return Collator.getInstance().compare(right.getTitle(), left.getTitle());
        }
        return 0;
    }

    private int compareAlbums(FolderElement left, FolderElement right, SortOrder sortOrder) {
        switch (sortOrder) {
            case CREATION_TIME_DESC:
                return right.getCreateTime().compareTo(left.getCreateTime());
            case CREATION_TIME_ASC:
                return left.getCreateTime().compareTo(right.getCreateTime());
            case NAME_A_Z:
                // Folders are compared by the name titleCollator returns for them.
                return Collator.getInstance().compare(titleCollator.nameFor(left), titleCollator.nameFor(right));
            case NAME_Z_A:
                return Collator.getInstance().compare(titleCollator.nameFor(right), titleCollator.nameFor(left));
        }
        return 0;
    }

    private Single<String> exportMediaSingle(PhotoElement item, io.reactivex.subjects.PublishSubject<LoadingInfo> process) {
        return Single.create(emitter -> exportMedia(item, process, emitter));
    }

    private void exportMedia(PhotoElement item, io.reactivex.subjects.PublishSubject<LoadingInfo> process, SingleEmitter<String> emitter) throws Exception {
        // href is the stored name of the encrypted file. Its length sizes the progress, and the
        // plaintext goes to a temp file named after the photo title.
        String href = FileNamesKt.toScfName(item.getId());
        File encryptedFile = fileStorage.getTempFile(href);

        File decryptedFile = fileStorage.createTempFile(item.getTitle());
        try (InputStream in = openMediaStream(href);
             FileOutputStream out = new FileOutputStream(decryptedFile)) {
            // Decryption checks whether the subscriber has disposed. Both streams close through
            // try-with-resources, and the path is emitted only after decryptStream returns.
            StreamCrypto.decryptStream(in, item.getKey(), cipher, out, process, encryptedFile.length(), emitter::isDisposed);
            emitter.onSuccess(decryptedFile.getPath());
        }
    }

    // Retries once after syncing the file when the first open fails.
    private InputStream openMediaStream(String href) {
        // Any exception from the first open triggers syncFile for the same name. If the second
        // open fails, its exception reaches the caller.
        InputStream in;
        try {
            in = fileStorage.openInputStream2(href);
        } catch (Exception e) {
            cacheLogger.syncFile(href);

            in = fileStorage.openInputStream2(href);
        }
        return in;
    }

    private void renameAlbum(String title, String description, FileContainerItem it) throws Exception {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        FolderElement toRename = (FolderElement) metaConverter.decodeElement(it, secureKeys);

        // The first string is stored through setColor and the second through setBackground; the
        // folder name is left unchanged.
        toRename.setColor(title);
        toRename.setBackground(description);
        toRename.setModifiedTime(LocalDateTime.now(ZoneOffset.UTC));

        FileContainerItem encoded = metaConverter.encodeFolder(toRename, secureKeys);
        database.saveRecord(encoded);
    }

    private void updateSortOrder(SortOrder sortOrder) throws Exception {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

        // Follows addToTrash: finds the ORDER entry among the META records and creates it with a
        // random id when none exists.
        List<FileContainerItem> dbItems = database.getRecordsByState(FileContainerItem.ItemType.META);
        ListEntry.OrderEntry orderEntry = (ListEntry.OrderEntry) FileUtils.filterEntries(dbItems, ListEntry.Kind.ORDER, elementConverter, secureKeys);

        LocalDateTime updateTime = LocalDateTime.now(ZoneOffset.UTC);

        app.cloud.entry.SortOrder sortOrderEntry = SortOrderMapper.toEntrySortOrder(sortOrder);
        // A sort order that toEntrySortOrder cannot map is stored as CREATION_TIME_DESC.
        if (sortOrderEntry == null) {
            sortOrderEntry = app.cloud.entry.SortOrder.CREATION_TIME_DESC;
        }
        if (orderEntry == null) {
            orderEntry = new ListEntry.OrderEntry(
                    UUID.randomUUID().toString(),
                    updateTime,
                    updateTime,
                    sortOrderEntry
            );
        } else {

            orderEntry.setUpdateTime(updateTime);
            orderEntry.setOrderType(sortOrderEntry);
        }

        FileContainerItem item = elementConverter.encryptMeta(orderEntry, secureKeys);
        database.saveRecord(item);
    }

    private Map<String, String> readMetadata(File decryptedFile) {
        try {
            // Any failure yields an empty map, so a file without readable location data still
            // imports.
            return fileHasher.readLocationMetadata(decryptedFile);
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    private String resolveMimeType(String href, File encryptedFile, MediaType mediaType) {
        // Returns a base64 string from the thumbnail encoder. Video reads the given file and
        // images use the path. An image that cannot be scaled raises
        // UnsupportedImageFormatException, and any other media type raises IllegalStateException.
        if (mediaType == MediaType.VIDEO) {
            return fileHasher.videoThumbnailBase64(encryptedFile);
        }
        if (mediaType == MediaType.IMAGE) {
            try {
                return fileHasher.scaledImageBase64(href);
            } catch (Exception e) {

                throw new UnsupportedImageFormatException();
            }
        }

        throw new IllegalStateException("unknown media type");
    }

    private void importFileInternal(io.reactivex.subjects.PublishSubject<LoadingInfo> process,
                                    String it,
                                    MediaType mediaType,
                                    String containerId,
                                    DocumentType documentType,
                                    SingleEmitter<FileContainerItem> emitter) throws Exception {

        // Per-file progress resets to 0 of 100 before encryption reports into the same subject.
        process.onNext(new LoadingInfo(0L, 100L));

        // The checksum string is reused below for the extension lookup and as a PhotoElement
        // value.
        String checksum = fileStorage.getChecksum(it);
        boolean isImage = mediaType == MediaType.IMAGE;
        // The returned file is the plaintext that gets encrypted, thumbnailed and read for
        // metadata.
        File decryptedFile = fileStorage.createFile(it, checksum, isImage);

        // One fresh UUID names both the element and, through toScfName, the encrypted file.
        String id = UUID.randomUUID().toString();
        String fileName = FileNamesKt.toScfName(id);
        File encryptedFile = fileStorage.getFile(fileName);

        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

        String base64key;
        LocalDateTime now;
        String format;
        try (InputStream in = new FileInputStream(decryptedFile);
             FileOutputStream out = new FileOutputStream(encryptedFile)) {
            // encryptStream returns the per-file key in base64, which the element stores. It
            // checks whether the subscriber has disposed while it runs.
            base64key = StreamCrypto.encryptStream(in, cipher, out, process, decryptedFile.length(), emitter::isDisposed);

            now = LocalDateTime.now(ZoneOffset.UTC);

            format = FileNamesKt.fileExtension(checksum);
            // When fileExtension finds nothing in the checksum, the format becomes png.
            if (format == null) {
                format = "png";
            }
        }
        // The thumbnail and metadata are read after both streams are closed. A thumbnail error
        // fails this import, while a metadata error does not.
        PhotoElement photo = new PhotoElement(id, containerId, checksum, base64key, now, now, DateUtils.toEpochMillis(now), resolveMimeType(it, decryptedFile, mediaType), format, encryptedFile.length(), documentType, mediaType, false, new ArrayList<>(), readMetadata(decryptedFile));
        // Only the encoded record is emitted; uploadFiles saves it in its batch.
        emitter.onSuccess(metaConverter.encodeFile(photo, secureKeys));
    }
}
