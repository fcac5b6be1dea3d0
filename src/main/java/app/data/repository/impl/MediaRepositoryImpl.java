package app.data.repository.impl;

import app.crypt.ElementSerializer;
import app.crypt.FileMetaCrypter;
import app.crypt.SortOrderMapper;
import app.secure.core.data.files.EntryLookup;
import app.files.util.FileNamesKt;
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
import app.secure.core.domain.SyncEvents;
import app.settings.holder.SettingsHolder;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.FolderType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.secure.core.domain.photos.media.model.SortOrder;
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
import com.cysavio.secureapp.domain.models.exceptions.UnsupportedImageFormatException;

import e.a.b0;
import e.a.b_2;
import e.a.h_2;
import e.a.w;
import e.a.x;
import e.a.y;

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

import org.threeten.bp.f_2;
import org.threeten.bp.q;

public class MediaRepositoryImpl implements CloudFileRepository {
    private final KeyVault sessionProvider;
    private final LocalSyncStore database;
    private final CryptoProvider cipher;
    private final FileDataSource2 fileStorage;
    private final FileSyncer cacheLogger;
    private final ElementSerializer metaConverter;
    private final FileMetaCrypter elementConverter;
    private final ThumbnailEncoder fileHasher;
    private final w scheduler;
    private final FilesSyncManager<String> recentFiles;
    private final PatternSource sortOptions;
    private final FileKeyNamer titleCollator;

    public MediaRepositoryImpl(Gson gson, LocalSyncStore database, KeyVault sessionProvider,
                               CryptoProvider cipher, FileDataSource2 fileStorage,
                               FileSyncer cacheLogger, FilesSyncManager<String> recentFiles, PatternSource sortOptions,
                               FileKeyNamer titleCollator, w scheduler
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

        // metaConverter must be built first, because elementConverter takes it as an argument.
        this.metaConverter = new ElementSerializer(gson, cipher);
        this.elementConverter = new FileMetaCrypter(gson, cipher, metaConverter);
        this.fileHasher = new ThumbnailEncoder(fileStorage);

        // Clear the file cache in the background once on creation.
        b_2.p(fileStorage::clearCache)
                .C(scheduler)
                .u()
                .y();
    }

    @Override
    public b_2 clearCache() {
        return b_2.p(this::clearCache2).C(scheduler);
    }

    /**
     * Progress starts at 0 of files.size() and advances once per imported file. An empty list
     * reports 0 of 0. Records are saved together only after every import has emitted.
     */
    @Override
    public b_2 uploadFiles(List<String> files, String containerId, DocumentType type, MediaType mediaType,
                           e.a.l0.b_2<LoadingInfo> process, e.a.l0.b_2<LoadingInfo> total) {

        final AtomicInteger internalProgress = new AtomicInteger(0);
        total.onNext(new LoadingInfo(internalProgress.get(), files.size()));

        return e.a.q.X(files)
                .T(it -> importMediaItem(containerId, type, mediaType, process, it))
                .D(it -> total.onNext(new LoadingInfo(internalProgress.incrementAndGet(), files.size())))
                .i(ArrayList::new, List::add)
                .i(this.database::saveRecords)
                .o()
                .C(scheduler);
    }

    /**
     * Despite taking a PhotoElement to save, this removes that photo and trashes its id.
     */
    @Override
    public b_2 saveFolder(PhotoElement element) {
        return b_2
                .p(() -> deleteMedia(element))
                .C(scheduler);
    }

    /**
     * Only PhotoElement items are exported, and folders are filtered out. The total still counts
     * every item, e.g. 3 photos and 1 folder finish at 3 of 4.
     */
    @Override
    public x<List<String>> collectPaths(Collection<? extends VaultItem> items,
                                        e.a.l0.b_2<LoadingInfo> process, e.a.l0.b_2<LoadingInfo> total) {

        final AtomicInteger internalProgress = new AtomicInteger(0);
        total.onNext(new LoadingInfo(internalProgress.get(), items.size()));

        return e.a.q.X(items)
                .I(it -> it instanceof PhotoElement)
                .h(PhotoElement.class)
                .T(it -> exportMediaAsync(process, it))
                .D(it -> total.onNext(new LoadingInfo(internalProgress.incrementAndGet(), items.size())))
                .i(ArrayList::new, List::add)
                .x(scheduler);
    }

    /**
     * An empty query lists records of containerId only. A non-empty query searches all records and
     * then filters them by title.
     */
    @Override
    public h_2<List<VaultItem>> listChildren(String containerId, String query) {
        h_2<Boolean> isLockedStream = sessionProvider.observeUnlocked().o(it -> !it).k();
        h_2<List<FileContainerItem>> dbStream = StringMatchers.isEmpty(query)
                ? this.database.observeRecordsFor(containerId).s0(e.a.a_2.LATEST)
                : this.database.observeAllRecords();

        h_2<List<VaultItem>> itemsStream = h_2.f(
                h_2.f(dbStream, isLockedStream, this::filterMediaItems),
                observeFile(containerId).s0(e.a.a_2.LATEST),
                this::sortItems
        );

        return itemsStream.s(it -> searchAlbumItems(containerId, it))
                .u(it -> searchItems(query, it));
    }

    @Override
    public e.a.q<PhotoElement> observeFolder(String fileId) {
        return this.database.observeRecord(fileId)
                .b0(this::toMedia);
    }

    @Override
    public h_2<List<VaultItem>> listRoot() {
        h_2<Boolean> isLockedStream = sessionProvider
                .observeUnlocked()
                .o(it -> !it)
                .k();

        return h_2.f(this.database.observeAllRecords(), isLockedStream, this::filterAlbumItems);
    }

    @Override
    public e.a.q<SettingsHolder> observeSearch(String query) {
        return this.database.observeRecord(query)
                .b0(this::toMediaItemEntry)
                .n0(scheduler);
    }

    @Override
    public x<FolderElement> fetchItem(String title, String containerId, String mediaType) {
        return x
                .n(() -> createAlbum(containerId, title, mediaType))
                .x(scheduler);
    }

    /**
     * Each id is handled separately. The key store is read per id and each record is reparented to
     * containerId.
     */
    @Override
    public b_2 shareWith(String containerId, Collection<String> ids) {
        return e.a.q.X(ids)
                .P(it -> moveItemsToAlbum(containerId, it))
                .C(scheduler);
    }

    private e.a.f_2 moveItemsToAlbum(String containerId, String fileId) {
        return x
                .n(sessionProvider::getSecureKeyStore)
                .m(it -> moveItemsInternal(containerId, fileId, it));
    }

    private e.a.f_2 moveItemsInternal(String containerId, String fileId, SecureKeys secureKeys) {
        return setItemsTitle(containerId, fileId, secureKeys);
    }

    @Override
    public b_2 renameItem(String title, String fileId) {
        return this.database
                .findRecord(fileId)
                .c(it -> updateAlbumTitle(title, it))
                .g()
                .C(scheduler);
    }

    @Override
    public e.a.q<SortOrder> observeFile(String fileId) {
        return this.database
                .observeRecordsByState(FileContainerItem.ItemType.META)
                .b0(this::toSortOrder);
    }

    @Override
    public b_2 setAccessLevel(String fileId, SortOrder sortOrder) {
        return b_2
                .p(() -> updateSortOrder(sortOrder))
                .C(scheduler);
    }

    /**
     * Removes the folder, its photos and its subfolders' photos, then trashes all collected ids.
     */
    @Override
    public b_2 saveFileItem(FolderElement element) {
        return b_2
                .p(() -> deleteAlbum(element))
                .C(scheduler);
    }

    @Override
    public b_2 copyItem(String title, String fileId) {
        return this.database
                .findRecord(fileId)
                .c(it -> updateMediaTitle(title, it))
                .g()
                .C(scheduler);
    }

    @Override
    public b_2 moveItem(String title, String description, String containerId) {
        return this.database
                .findRecord(containerId)
                .c(it -> renameAlbum(title, description, it))
                .g()
                .C(scheduler);
    }

    @Override
    public e.a.q<FolderElement> observeFileItem(String fileId) {
        return this.database.observeRecord(fileId)
                .b0(this::toAlbum);
    }

    private b0 searchAlbumItems(String query, List<VaultItem> items) {
        return searchAlbumItemsAsync(items, query);
    }

    private b0 exportMediaAsync(e.a.l0.b_2<LoadingInfo> listener, PhotoElement item) {
        return exportMediaSingle(item, listener);
    }

    private b0 importMediaItem(String containerId, DocumentType documentType, MediaType mediaType, e.a.l0.b_2<LoadingInfo> progress, String it) {
        return importMediaAsync(it, containerId, documentType, mediaType, progress);
    }

    /**
     * Walks a folder's records depth-first, recursing into subfolders. For every photo it cancels
     * both transfer directions, deletes the encrypted file and the record, and adds the id to
     * trashedIds. Only photos are removed and collected here; nested folder records and their ids
     * are not.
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

    /**
     * The record must decode to a PhotoElement, or the cast throws. Re-encoding with the current
     * keys replaces the stored record.
     */
    private void updateMediaTitle(String title, FileContainerItem it) throws Exception {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        PhotoElement mediaElement = (PhotoElement) metaConverter.decodeElement(it, secureKeys);

        mediaElement.setTitle(title);
        mediaElement.setModifyTime(f_2.M(q.f));

        FileContainerItem newItem = metaConverter.encodeFile(mediaElement, secureKeys);
        database.saveRecord(newItem);
    }

    /**
     * The record must decode to a FolderElement, or the cast throws. Only the name and modified
     * time change.
     */
    private void updateAlbumTitle(String title, FileContainerItem it) throws Exception {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        FolderElement updatedAlbum = (FolderElement) metaConverter.decodeElement(it, secureKeys);

        updatedAlbum.setName(title);
        updatedAlbum.setModifiedTime(f_2.M(q.f));
        FileContainerItem newItem = metaConverter.encodeFolder(updatedAlbum, secureKeys);
        database.saveRecord(newItem);
    }

    // Folders come before media; items of the same kind follow the sort order.
    private int compareItems(SortOrder sortOrder, VaultItem left, VaultItem right) {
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

    /**
     * The folder's own record is removed after its contents, and its id joins the same trash
     * batch. The whole tree then costs one trash-list write.
     */
    private void deleteAlbum(FolderElement element) throws Exception {
        FolderElement album = element;

        Set<String> removedIds = new HashSet<>();
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        String albumId = album.getId();

        collectTrashedIds(albumId, secureKeys, removedIds);

        database.removeRecord(albumId);

        removedIds.add(albumId);
        addToTrash(removedIds, secureKeys);
    }

    /**
     * Removes one photo. Download and upload are cancelled before the local file and record go,
     * then the id is added to the trash list.
     */
    private void deleteMedia(PhotoElement element) throws Exception {
        String fileId = element.getId();
        recentFiles.cancelDownloadAndRemove(fileId);
        recentFiles.cancelUploadAndRemove(fileId);
        fileStorage.deleteFile(FileNamesKt.toScfName(fileId));
        database.removeRecord(fileId);

        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        addToTrash(CollectionUtils.singletonSet(fileId), secureKeys);
    }

    /**
     * Keeps one TRASH entry among the META records. If none exists it is created with a random id,
     * and otherwise the new ids are appended to its element set. Each RemovedEntry takes its own
     * timestamp, separate from updateTime.
     */
    private void addToTrash(Set<String> ids, SecureKeys secureKeys) {
        List<FileContainerItem> dbItems = database.getRecordsByState(FileContainerItem.ItemType.META);
        ListEntry.TrashEntry trashList = (ListEntry.TrashEntry) EntryLookup.findEntry(dbItems, ListEntry.Kind.TRASH, elementConverter, secureKeys);

        Set<RemovedEntry> newElements = CollectionUtils.mapSet(ids, it -> new RemovedEntry(it, f_2.M(q.f)));
        f_2 updateTime = f_2.M(q.f);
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

        FileContainerItem item = elementConverter.encryptMeta(trashList, secureKeys);
        database.saveRecord(item);
    }

    private List<VaultItem> filterMediaItems(List<FileContainerItem> items, Boolean isLocked) {
        return toItems(items);
    }

    private List<VaultItem> filterAlbumItems(List<FileContainerItem> items, Boolean isLocked) {
        return toItems(items);
    }

    private List<VaultItem> searchItems(String query, List<VaultItem> items) {
        return filterByTitle(items, query);
    }

    /**
     * A null query keeps every item. Otherwise matching is a case-insensitive substring test on
     * the title.
     */
    private List<VaultItem> filterByTitle(List<VaultItem> items, String query) {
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

    /**
     * Throws if the record decodes to anything other than a PhotoElement.
     */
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
     * With no ORDER entry yet, SyncEvents.DEFAULT_SORT_ORDER is used, so a new vault still sorts.
     */
    private SortOrder toSortOrder(List<FileContainerItem> items) {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

        ListEntry.OrderEntry orderEntry = (ListEntry.OrderEntry) EntryLookup.findEntry(items, ListEntry.Kind.ORDER, elementConverter, secureKeys);
        if (orderEntry == null) {
            return SyncEvents.DEFAULT_SORT_ORDER;
        } else {
            return SortOrderMapper.fromEntrySortOrder(orderEntry.getOrderType());
        }
    }

    /**
     * Sorts the given list in place and returns a copy of it. Callers see both lists reordered.
     */
    private List<VaultItem> sortItems(List<VaultItem> items, SortOrder sortOrder) {
        Collections.sort(items, (left1, right1) -> compareItems(sortOrder, left1, right1));
        return new ArrayList<>(items);
    }

    // Decodes element records, keeping only those whose signature matches.
    private List<VaultItem> toItems(List<FileContainerItem> items) {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        List<VaultItem> decodedItems = new ArrayList<>(items.size());

        for (FileContainerItem item : items) {
            if (item.getType() != FileContainerItem.ItemType.ELEMENT) {
                continue;
            }
            // Every ELEMENT record is decoded before its MAC is compared. Records of other types,
            // such as META entries, are skipped without decoding.
            VaultItem decodedItem = metaConverter.decodeElement(item, secureKeys);
            String storedSignature = metaConverter.computeItemMac(item, secureKeys.getMacKey(), cipher);
            if (StringMatchers.contentEquals(storedSignature, item.getSignature())) {
                decodedItems.add(decodedItem);
            }
        }
        return decodedItems;
    }

    private x<List<VaultItem>> searchAlbumItemsAsync(List<VaultItem> items, String query) {
        return x.e(emitter -> loadAlbumItems(query, items, emitter));
    }

    private b_2 setItemsTitle(String containerId, String fileId, SecureKeys secureKeys) {
        return this.database.findRecord(fileId)
                .c(it -> updateItemAlbum(secureKeys, containerId, it))
                .g();
    }

    private FileContainerItem toEntry(SecureKeys secureKeys, FolderElement it) {
        return metaConverter.encodeFolder(it, secureKeys);
    }

    /**
     * Local files are cleaned up before file sync is stopped.
     */
    private void clearCache2() throws Exception {
        fileStorage.cleanUp();
        recentFiles.stopSync();
    }

    /**
     * Builds a CUSTOM folder with a random UUID id. Creation and modification share one timestamp,
     * and nowMillis is that same instant in epoch milliseconds.
     */
    private FolderElement createAlbum(String containerId, String title, String mediaType) throws Exception {
        f_2 now = f_2.M(q.f);
        long nowMillis = DateUtils.toEpochMillis(now);

        String id = UUID.randomUUID().toString();
        FolderElement folder = new FolderElement(
                id, containerId, title, mediaType, null, null, now, now, nowMillis, false, FolderType.CUSTOM, null, new ArrayList<>(), 0
        );

        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        FileContainerItem folderItem = metaConverter.encodeFolder(folder, secureKeys);

        database.deleteRecord(folderItem);

        return folder;
    }

    private x<FileContainerItem> importMediaAsync(String it, String containerId, DocumentType documentType, MediaType mediaType, e.a.l0.b_2<LoadingInfo> progress) {
        return x.e(emitter -> importFileInternal(progress, it, mediaType, containerId, documentType, emitter));
    }

    // An empty root gets the default folders written instead of a result.
    private void loadAlbumItems(String query, List<VaultItem> items, y<List<VaultItem>> emitter) throws Exception {
        if (query == null && items.isEmpty()) {
            SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

            List<FileContainerItem> entries = CollectionUtils.mapList(sortOptions.getPatterns(), it -> toEntry(secureKeys, it));
            database.replaceRecords(entries);
        } else {
            emitter.onSuccess(items);
        }
    }

    /**
     * Reparents a photo to containerId and refreshes its modify time. The record must decode to a
     * PhotoElement, or the cast throws.
     */
    private void updateItemAlbum(SecureKeys secureKeys, String containerId, FileContainerItem it) throws Exception {
        PhotoElement photoElement = (PhotoElement) metaConverter.decodeElement(it, secureKeys);
        photoElement.setParentId(containerId);
        photoElement.setModifyTime(f_2.M(q.f));

        FileContainerItem encoded = metaConverter.encodeFile(photoElement, secureKeys);
        database.saveRecord(encoded);
    }

    /**
     * Sort orders outside the four cases compare as equal, and the stable sort keeps them in input
     * order. Name sorting uses the default-locale Collator, so accents and case follow the device
     * locale.
     */
    private int compareMedia(PhotoElement left, PhotoElement right, SortOrder sortOrder) {
        switch (sortOrder) {
            case CREATION_TIME_DESC:
                return right.getCreationTime().compareTo(left.getCreationTime());
            case CREATION_TIME_ASC:
                return left.getCreationTime().compareTo(right.getCreationTime());
            case NAME_A_Z:
                return Collator.getInstance().compare(left.getTitle(), right.getTitle());
            case NAME_Z_A:
                return Collator.getInstance().compare(right.getTitle(), left.getTitle());
        }
        return 0;
    }

    /**
     * Folder names come from titleCollator.nameFor rather than the stored name. Folders therefore
     * sort by the same text that nameFor produces.
     */
    private int compareAlbums(FolderElement left, FolderElement right, SortOrder sortOrder) {
        switch (sortOrder) {
            case CREATION_TIME_DESC:
                return right.getCreatedTime().compareTo(left.getCreatedTime());
            case CREATION_TIME_ASC:
                return left.getCreatedTime().compareTo(right.getCreatedTime());
            case NAME_A_Z:
                return Collator.getInstance().compare(titleCollator.nameFor(left), titleCollator.nameFor(right));
            case NAME_Z_A:
                return Collator.getInstance().compare(titleCollator.nameFor(right), titleCollator.nameFor(left));
        }
        return 0;
    }

    private x<String> exportMediaSingle(PhotoElement item, e.a.l0.b_2<LoadingInfo> process) {
        return x.e(emitter -> exportMedia(item, process, emitter));
    }

    /**
     * The encrypted file's length is the progress total for decryption. The plain copy is written
     * to a temp file named after the item title, and its path is emitted.
     */
    private void exportMedia(PhotoElement item, e.a.l0.b_2<LoadingInfo> process, y<String> emitter) throws Exception {
        String href = FileNamesKt.toScfName(item.getId());
        File encryptedFile = fileStorage.getTempFile(href);

        InputStream in = openMediaStream(href);

        File decryptedFile = fileStorage.createTempFile(item.getTitle());
        try (FileOutputStream out = new FileOutputStream(decryptedFile)) {
            StreamCrypto.decryptStream(in, item.getKey(), cipher, out, process, encryptedFile.length(), emitter::b);
            emitter.onSuccess(decryptedFile.getPath());
        }
    }

    // Retries once after syncing the file when the first open fails.
    private InputStream openMediaStream(String href) {
        InputStream in;
        try {
            in = fileStorage.openInputStream2(href);
        } catch (Exception e) {
            cacheLogger.syncFile(href);

            in = fileStorage.openInputStream2(href);
        }
        return in;
    }

    /**
     * The title argument is written to the folder's color and description to its background. Its
     * name is left unchanged.
     */
    private void renameAlbum(String title, String description, FileContainerItem it) throws Exception {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();
        FolderElement toRename = (FolderElement) metaConverter.decodeElement(it, secureKeys);

        toRename.setColor(title);
        toRename.setBackground(description);
        toRename.setModifiedTime(f_2.M(q.f));

        FileContainerItem encoded = metaConverter.encodeFolder(toRename, secureKeys);
        database.saveRecord(encoded);
    }

    /**
     * Upserts the single ORDER entry among the META records. A sort order with no entry mapping is
     * stored as CREATION_TIME_DESC.
     */
    private void updateSortOrder(SortOrder sortOrder) throws Exception {
        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

        List<FileContainerItem> dbItems = database.getRecordsByState(FileContainerItem.ItemType.META);
        ListEntry.OrderEntry orderEntry = (ListEntry.OrderEntry) EntryLookup.findEntry(dbItems, ListEntry.Kind.ORDER, elementConverter, secureKeys);

        f_2 updateTime = f_2.M(q.f);

        app.secure.core.data.model.entry.SortOrder sortOrderEntry = SortOrderMapper.toEntrySortOrder(sortOrder);
        if (sortOrderEntry == null) {
            sortOrderEntry = app.secure.core.data.model.entry.SortOrder.CREATION_TIME_DESC;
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

    /**
     * Metadata is optional. Any failure yields an empty map, so the import still completes.
     */
    private Map<String, String> readMetadata(File decryptedFile) {
        try {
            return fileHasher.readLocationMetadata(decryptedFile);
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * Returns a base64 thumbnail, not a MIME type. For video it reads the given file, which the
     * import passes as the plain copy. For images it scales from the source path. Any image
     * failure becomes UnsupportedImageFormatException, and any other media type throws
     * IllegalStateException.
     */
    private String resolveMimeType(String href, File encryptedFile, MediaType mediaType) {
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

    /**
     * Imports one source file. Its progress is reset to 0 of 100 first, so each file starts fresh.
     * The plain copy is encrypted into a file named from a new random id, never from the source
     * name. The key returned by encryptStream is stored on the PhotoElement, and without it the
     * file cannot be decrypted later. The encoded record goes to the emitter and is not saved
     * here; uploadFiles saves all of them in one batch.
     */
    private void importFileInternal(e.a.l0.b_2<LoadingInfo> process,
                                    String it,
                                    MediaType mediaType,
                                    String containerId,
                                    DocumentType documentType,
                                    y<FileContainerItem> emitter) throws Exception {

        process.onNext(new LoadingInfo(0L, 100L));

        String checksum = fileStorage.getChecksum(it);
        boolean isImage = mediaType == MediaType.IMAGE;
        File decryptedFile = fileStorage.createFile(it, checksum, isImage);

        String id = UUID.randomUUID().toString();
        String fileName = FileNamesKt.toScfName(id);
        File encryptedFile = fileStorage.getFile(fileName);

        SecureKeys secureKeys = sessionProvider.getSecureKeyStore();

        String base64key;
        f_2 now;
        String format;
        try (InputStream in = new FileInputStream(decryptedFile);
             FileOutputStream out = new FileOutputStream(encryptedFile)) {
            base64key = StreamCrypto.encryptStream(in, cipher, out, process, decryptedFile.length(), emitter::b);

            now = f_2.M(q.f);

            // When the checksum string yields no extension, the format is stored as "png",
            // whatever the real content is.
            format = FileNamesKt.fileExtension(checksum);
            if (format == null) {
                format = "png";
            }
        }
        // resolveMimeType and readMetadata run after the encrypted copy is fully written. A
        // thumbnail failure therefore fails the import with that encrypted file already on disk.
        PhotoElement photo = new PhotoElement(id, containerId, checksum, base64key, now, now, DateUtils.toEpochMillis(now), resolveMimeType(it, decryptedFile, mediaType), format, encryptedFile.length(), documentType, mediaType, false, new ArrayList<>(), readMetadata(decryptedFile));
        emitter.onSuccess(metaConverter.encodeFile(photo, secureKeys));
    }
}
