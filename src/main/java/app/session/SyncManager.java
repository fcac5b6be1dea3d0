/*
 * Reconciles the locally stored container of encrypted data records and file records with the copy
 * held in the sync store, then writes the result to both sides and hands file work to the file
 * sync manager. Both entry points load the local snapshot and its keys, then load the remote
 * container. With no remote container they push the local one; sync also adopts the remote one
 * when nothing is stored locally; in every other case they merge through mergeContainers. The
 * merge decodes each side's trash and order records with that side's own keys, diffs records by id
 * against the union of tombstones, and re-encodes the records it keeps under one target key set.
 * The file diff also yields photo element lists that applyRemoteLists turns into discard, task
 * removal, download and upload requests. Runs that reach their end wipe the vault session and
 * start the file sync.
 */
package app.session;

import app.billing.state.loading.FilesSyncManager;
import app.cloud.entry.ListEntry;
import app.cloud.entry.OrderingItem;
import app.cloud.entry.RemovedEntry;
import app.cloud.entry.SortOrder;
import app.container.model.Container;
import app.container.model.ContainerInfo;
import app.container.model.ContainerItem;
import app.container.model.ContainerKeys;
import app.container.model.FileContainerItem;
import app.crypt.ElementSerializer;
import app.crypt.FileMetaCrypter;
import app.crypt.ItemMetaCrypter;
import app.crypt.ItemReencrypter;
import app.crypto.keys.SecureKeys;
import app.data.source.FileDataSource2;
import app.data.source.KeyVault;
import app.data.source.LocalSyncStore;
import app.data.source.SyncStore;
import app.data.source.SyncStoreFactory;
import app.files.util.FileUtils;
import app.model.SectionIndex;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.FolderType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;
import app.util.CollectionUtils;
import app.util.StringMatchers;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.model.sync.MasterPasswordNotSetException;
import com.cysavio.secureapp.data.models.exceptions.InvalidPasswordException;
import com.cysavio.secureapp.data.util.collections.diff.MapDiff;
import com.cysavio.secureapp.data.util.collections.diff.MapDiffExtended;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Synchronizes the local container with the one in the sync store, merging and re-encrypting item and file records.
 */
public class SyncManager implements SessionTarget {
    /**
     * Read for the local snapshot and its item and file record lists, and written back by
     * storeLocalContainer.
     */
    private final LocalSyncStore localStore;
    /**
     * Supplies the SyncStore on each call; mergeContainers asks it again for the synced ids.
     */
    private final SyncStoreFactory repository;
    /**
     * Key material source: getKeyMaterial for the local snapshot, getCurrentKeyMaterial as the
     * first key set tried on the remote, setKeyMaterial on save and wipeSession at the end of a
     * run.
     */
    private final KeyVault keyStore;
    /**
     * Receives the file ids to upload, download, discard or drop from tasks, plus the stopSync and
     * startSync calls around each run.
     */
    private final FilesSyncManager<String> syncCallback;
    /**
     * Only read through getFileNames, which supplies the local file names for the file diff.
     */
    private final FileDataSource2 trashIndex;
    private final ItemReencrypter cardCodec;
    private final ElementSerializer entryCodec;
    private final ItemMetaCrypter noteCodec;
    private final FileMetaCrypter itemCodec;

    public SyncManager(LocalSyncStore localStore, SyncStoreFactory repository, KeyVault keyStore,
                       FilesSyncManager<String> syncCallback, FileDataSource2 trashIndex, Gson gson,
                       CryptoProvider cryptoProvider) {
        this.localStore = localStore;
        this.repository = repository;
        this.keyStore = keyStore;
        this.syncCallback = syncCallback;
        this.trashIndex = trashIndex;

        this.cardCodec = new ItemReencrypter(gson, cryptoProvider);
        this.entryCodec = new ElementSerializer(gson, cryptoProvider);
        this.noteCodec = new ItemMetaCrypter(gson, cryptoProvider);
        // itemCodec is built from entryCodec, so this assignment has to come after the one above;
        // placed first, it would get null.
        this.itemCodec = new FileMetaCrypter(gson, cryptoProvider, this.entryCodec);
    }

    /**
     * Body of the Completable from syncInBackground; an exception thrown here reaches the
     * subscriber through onError, as Completable.create does. No password is used: the remote is
     * opened with key material only, and the merge keeps the local keys (updatingLocalStore is
     * true).
     */
    private void runSync(CompletableEmitter emitter) throws Exception {
        SyncStore store = repository.getSyncStore();

        Container snapshot = this.loadLocalContainer();

        // A null snapshot means there is no local snapshot; errors while loading it are rethrown.
        if (snapshot == null) {
            throw new CryptoException("Can't sync in background without local keys");
        }

        // Disposal is checked between the slow steps so a cancelled subscription stops without
        // further pushing or saving; onComplete is called only when every step ran.
        if (emitter.isDisposed()) {
            return;
        }

        ContainerKeys keys = snapshot.getKeys();

        // state stays null when the store has no container, which skips applyRemoteLists below.
        SessionState state = null;
        Container remote = this.loadContainer(store, null, keys);

        if (emitter.isDisposed()) {
            return;
        }

        // Nothing to merge yet: every local photo element id is queued for upload and the local
        // snapshot is pushed as it stands.
        if (remote == null) {
            this.syncCallback.enqueueFilesForUpload(
                    this.listFileNames(snapshot.getFileItems(), snapshot.getKeys().getSecure()));
        } else {
            state = this.mergeContainers(snapshot, remote, true);
            // The merged container replaces snapshot, so both the push and the local save below
            // write the merged result.
            snapshot = state.getSettings();
        }

        if (emitter.isDisposed()) {
            return;
        }

        if (state != null) {
            this.applyRemoteLists(state, snapshot.getKeys().getSecure());
        }

        // push the container to the sync store
        store.applyRecord(snapshot);

        //ensure merged settings and keys are stored locally
        if (emitter.isDisposed()) {
            // Cancelling at this point leaves the container pushed to the store but skips the
            // local save, the session wipe and startSync.
            return;
        }

        this.storeLocalContainer(snapshot);
        // The vault session is wiped and startSync called only after the container and keys are
        // saved locally.
        this.keyStore.wipeSession();
        this.syncCallback.startSync();
        emitter.onComplete();
    }

    /**
     * Returns null when there is no local snapshot; an exception from any other step is rethrown.
     */
    private Container loadLocalContainer() {
        try {
            // A null snapshot info is the only case that yields null; keys and lists are read only
            // once the snapshot is known to exist.
            ContainerInfo info = this.localStore.getSnapshot();

            if (info == null) {
                return null;
            }

            ContainerKeys keys = this.keyStore.getKeyMaterial();

            // blockingFirst blocks the current thread until each observable emits its first list,
            // and throws if one completes without emitting.
            List<ContainerItem> items = this.localStore.observeItems().blockingFirst();
            List<FileContainerItem> fileItems = this.localStore.observeAllRecords().blockingFirst();

            return new Container(keys, info, items, fileItems);
        } catch (Exception e) {
            // The trace is printed and the same exception rethrown, so callers still see the
            // original failure.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the remote container, or null when the store reports FileNotFoundException. An empty
     * masterPassword, as StringMatchers.isEmpty judges it, selects key-based opening; any other
     * value opens the record with the password.
     */
    private Container loadContainer(SyncStore store, String masterPassword, ContainerKeys localKeys) throws IOException {
        Container container = null;

        if (StringMatchers.isEmpty(masterPassword)) {
            if (localKeys == null) {
                throw new CryptoException("Can't load remote container without password or local keys");
            }

            // The vault's current key material is tried first; localKeys serve only as a fallback.
            ContainerKeys cachedKeyMaterial = this.keyStore.getCurrentKeyMaterial();
            boolean restoredFromCachedKeys = false;

            if (cachedKeyMaterial != null) {
                try {
                    container = store.createSnapshot(cachedKeyMaterial);
                    restoredFromCachedKeys = true;
                } catch (FileNotFoundException ex) {
                    // A missing record under the cached keys still counts as done, so localKeys
                    // are not tried and null is returned; only a CryptoException with the cached
                    // keys leads to the second attempt.
                    restoredFromCachedKeys = true;
                } catch (CryptoException ignored) {
                }
            }

            if (!restoredFromCachedKeys) {
                try {
                    // A CryptoException from this attempt is not caught and leaves the method.
                    container = store.createSnapshot(localKeys);
                } catch (FileNotFoundException ignored) {
                }
            }

        } else {
            try {
                container = store.loadRecord(masterPassword);
            } catch (FileNotFoundException ignored) {
            } catch (CryptoException e) {
                // Any CryptoException with a password is reported as InvalidPasswordException, so
                // a wrong password and other decryption failures look the same to callers.
                throw new InvalidPasswordException();
            }
        }

        return container;
    }

    /**
     * Keeps only ELEMENT records, keyed by id, so trash and order records stay out of the diff and
     * are merged on their own; a later record with the same id replaces an earlier one. Null input
     * gives an empty map.
     */
    private Map<String, FileContainerItem> indexElements(List<FileContainerItem> source) {
        Map<String, FileContainerItem> index = new HashMap<>();

        if (source != null) {
            for (FileContainerItem item : source) {
                if (item.getType() != FileContainerItem.ItemType.ELEMENT) {
                    continue;
                }

                index.put(item.getId(), item);
            }
        }

        return index;
    }

    /**
     * Ids listed in a file trash; a null trash yields an empty set, so nothing counts as removed
     * on that side.
     */
    private Set<String> collectFileIds(ListEntry.TrashEntry trash) {

        Set<String> ids = new HashSet<>();

        if (trash != null) {
            for (RemovedEntry removedFileEntry : trash.getElements()) {
                ids.add(removedFileEntry.getId());
            }
        }

        return ids;
    }

    /**
     * Same as collectFileIds, for the trash of data records.
     */
    private Set<String> collectEntryIds(OrderingItem.TrashItem source) {
        Set<String> ids = new HashSet<>();

        if (source != null) {
            for (RemovedEntry removedFileEntry : source.getElements()) {
                ids.add(removedFileEntry.getId());
            }
        }

        return ids;
    }

    /**
     * Data record counterpart of indexElements: ELEMENT items only, keyed by id, empty for null
     * input.
     */
    private Map<String, ContainerItem> indexEntries(List<ContainerItem> source) {
        Map<String, ContainerItem> ids = new HashMap<>();

        if (source != null) {
            for (ContainerItem item : source) {
                if (item.getType() != ContainerItem.ItemType.ELEMENT) {
                    continue;
                }

                ids.put(item.getId(), item);
            }
        }

        return ids;
    }

    /**
     * Delegates to isNewer with the update times of both records.
     */
    private Boolean compareModified(ContainerItem localEntry, ContainerItem remoteEntry) {
        return this.isNewer(localEntry.getUpdateTime(), remoteEntry.getUpdateTime());
    }

    /**
     * Stores the local record under id. When the merge targets the remote keys, the record is
     * first passed to reencrypt from local to target keys; when it targets the local keys, it
     * already has them.
     */
    private void keepLocalEntry(boolean updatingLocalStore, SecureKeys localKeys, SecureKeys targetKeys, Map<String, ContainerItem> ids, String id, ContainerItem localEntry) {
        if (!updatingLocalStore) {
            this.cardCodec.reencrypt(localEntry, localKeys, targetKeys);
        }

        ids.put(id, localEntry);
    }

    /**
     * Mirror of keepLocalEntry: the remote record is passed to reencrypt only when the merge
     * targets the local keys.
     */
    private void keepRemoteEntry(boolean updatingLocalStore, SecureKeys remoteKeys, SecureKeys targetKeys, Map<String, ContainerItem> ids, String id, ContainerItem remoteEntry) {
        if (updatingLocalStore) {
            this.cardCodec.reencrypt(remoteEntry, remoteKeys, targetKeys);
        }

        ids.put(id, remoteEntry);
    }

    /**
     * MapDiff.compare gets both indexes, both tombstone sets and the time comparison, and calls
     * back with each id and the record to keep; only what those callbacks put into ids reaches the
     * result, so records the diff drops are absent.
     */
    private Map<String, ContainerItem> mergeEntries(Map<String, ContainerItem> localIndex, Map<String, ContainerItem> remoteIndex, Set<String> localRemovedIds, Set<String> remoteRemovedIds, boolean updatingLocalStore, SecureKeys localKeys, SecureKeys remoteKeys, SecureKeys targetKeys) {
        Map<String, ContainerItem> ids = new HashMap<>();

        MapDiff.compare(localIndex, remoteIndex, localRemovedIds, remoteRemovedIds,
                this::compareModified,
                (id, localEntry) -> keepLocalEntry(updatingLocalStore, localKeys, targetKeys, ids, id, localEntry),
                (id, remoteEntry) -> keepRemoteEntry(updatingLocalStore, remoteKeys, targetKeys, ids, id, remoteEntry)
        );

        return ids;
    }

    /**
     * updatingLocalStore picks the key set of the result: true keeps the local keys and re-encodes
     * remote records, false keeps the remote keys and re-encodes local records. The merged data
     * trash is built before the order merge because that merge drops trashed ids.
     */
    private SessionState mergeContainers(Container localCopy, Container remoteCopy, boolean updatingLocalStore) {
        SecureKeys targetKeys = (updatingLocalStore ? localCopy.getKeys() : remoteCopy.getKeys()).getSecure();

        // merge trash for data records
        OrderingItem.TrashItem localTrash = (OrderingItem.TrashItem) FileUtils.filterItems(localCopy.getItems(), OrderingItem.ItemType.TRASH, this.noteCodec, localCopy.getKeys().getSecure());
        // Each trash is decrypted with its own side's keys, since the two sides may hold different
        // keys.
        OrderingItem.TrashItem remoteTrash = (OrderingItem.TrashItem) FileUtils.filterItems(remoteCopy.getItems(), OrderingItem.ItemType.TRASH, this.noteCodec, remoteCopy.getKeys().getSecure());

        // merge data records
        Map<String, ContainerItem> localIndex = this.indexEntries(localCopy.getItems());
        Map<String, ContainerItem> remoteIndex = this.indexEntries(remoteCopy.getItems());
        // The tombstones passed here come from each side's trash as it stood before the merge.
        Map<String, ContainerItem> ids = this.mergeEntries(localIndex, remoteIndex, this.collectEntryIds(localTrash), this.collectEntryIds(remoteTrash), updatingLocalStore, localCopy.getKeys().getSecure(), remoteCopy.getKeys().getSecure(), targetKeys);

        // merge trashes
        OrderingItem.TrashItem targetTrash = this.mergeEntryTrash(localTrash, remoteTrash);
        // encryptItemMeta may yield null; in that case no trash record is added to the result.
        ContainerItem trashEntry = this.noteCodec.encryptItemMeta(targetTrash, targetKeys);
        // Tombstones keyed by id, used by mergeSortOrder to drop trashed ids from the merged
        // order.
        Map<String, RemovedEntry> removedFileEntryMap = new HashMap<>();

        for (RemovedEntry removedFileEntry : targetTrash.getElements()) {
            removedFileEntryMap.put(removedFileEntry.getId(), removedFileEntry);
        }

        if (trashEntry != null) {
            ids.put(targetTrash.getId(), trashEntry);
        }

        // merge sort order
        OrderingItem targetOrder = this.mergeSortOrder(localCopy, remoteCopy, removedFileEntryMap);
        ContainerItem orderEntry = this.noteCodec.encryptItemMeta(targetOrder, targetKeys);

        if (orderEntry != null) {
            ids.put(targetOrder.getId(), orderEntry);
        }

        // merge file records
        ListEntry.TrashEntry localFileTrash = (ListEntry.TrashEntry) FileUtils.filterEntries(localCopy.getFileItems(), ListEntry.Kind.TRASH, this.itemCodec, localCopy.getKeys().getSecure());
        ListEntry.TrashEntry remoteFileTrash = (ListEntry.TrashEntry) FileUtils.filterEntries(remoteCopy.getFileItems(), ListEntry.Kind.TRASH, this.itemCodec, remoteCopy.getKeys().getSecure());

        // merge files
        Map<String, FileContainerItem> remoteFileIndex = this.indexElements(remoteCopy.getFileItems());
        // Synced ids are fetched only when the remote has file elements, and local file names only
        // when the local side has some; an empty side gets an empty set.
        Set<String> syncedFileNames = remoteFileIndex.isEmpty() ? Collections.emptySet() : this.repository.getSyncStore().getSyncedIds();

        Map<String, FileContainerItem> localFileIndex = this.indexElements(localCopy.getFileItems());
        Set<String> localFileNames = localFileIndex.isEmpty() ? Collections.emptySet() : this.trashIndex.getFileNames();

        SectionIndex section = this.mergeElements(localFileIndex, remoteFileIndex, this.collectFileIds(localFileTrash), this.collectFileIds(remoteFileTrash), localFileNames, syncedFileNames, updatingLocalStore, localCopy.getKeys().getSecure(), remoteCopy.getKeys().getSecure(), targetKeys);

        ListEntry.TrashEntry targetFileTrash = this.mergeFileTrash(localFileTrash, remoteFileTrash);
        // Unlike the data trash above, the encoded file trash is added without a null check.
        FileContainerItem targetFileTrashItem = this.itemCodec.encryptMeta(targetFileTrash, targetKeys);

        section.getIndex().put(targetFileTrashItem.getId(), targetFileTrashItem);

        // merge file sort order
        ListEntry.OrderEntry localFileOrder = (ListEntry.OrderEntry) FileUtils.filterEntries(localCopy.getFileItems(), ListEntry.Kind.ORDER, this.itemCodec, localCopy.getKeys().getSecure());
        ListEntry.OrderEntry remoteFileOrder = (ListEntry.OrderEntry) FileUtils.filterEntries(remoteCopy.getFileItems(), ListEntry.Kind.ORDER, this.itemCodec, remoteCopy.getKeys().getSecure());
        // The file order is merged by update time alone and not trimmed by the trash, unlike the
        // data sort order.
        ListEntry.OrderEntry targetFileOrder = this.mergeOrderRecords(localFileOrder, remoteFileOrder);
        FileContainerItem targetFileOrderItem = this.itemCodec.encryptMeta(targetFileOrder, targetKeys);

        section.getIndex().put(targetFileOrderItem.getId(), targetFileOrderItem);

        // The result keeps the local version and creation time and stamps the current UTC time as
        // its third value.
        ContainerInfo info = new ContainerInfo(localCopy.getInfo().getVersion(), localCopy.getInfo().getCreationTime(), LocalDateTime.now(ZoneOffset.UTC));
        Container container = new Container(updatingLocalStore ? localCopy.getKeys() : remoteCopy.getKeys(), info, new ArrayList<>(ids.values()), new ArrayList<>(section.getIndex().values()));

        // Besides the merged container, the state carries the four photo lists from the
        // SectionIndex in its first-to-fourth order.
        return new SessionState(container, section.getFirst(), section.getSecond(), section.getThird(), section.getFourth());
    }

    /**
     * Returns true when the remote time is later than the local one, or when only the local time
     * is missing; a null remote time or two nulls give false. Example: local 10:00 and remote
     * 11:00 give true; equal times give false.
     */
    private boolean isNewer(LocalDateTime localTime, LocalDateTime remoteTime) {
        if (localTime == null && remoteTime == null) {
            return false;
        }

        if (localTime == null) {
            return true;
        }

        if (remoteTime == null) {
            return false;
        }

        return localTime.isBefore(remoteTime);
    }

    /**
     * The two decoders differ only in the key set; each file record must be decoded with the keys
     * of the side it came from.
     */
    private VaultItem toLocalSyncFile(SecureKeys localKeys, FileContainerItem localItem) {
        return this.entryCodec.decodeElement(localItem, localKeys);
    }

    private VaultItem toRemoteSyncFile(SecureKeys remoteKeys, FileContainerItem localItem) {
        return this.entryCodec.decodeElement(localItem, remoteKeys);
    }

    private Boolean isNewerFile(VaultItem localItem, VaultItem remoteItem) {
        return this.isNewer(localItem.getUpdateTime(), remoteItem.getUpdateTime());
    }

    /**
     * Both branches encode with the target keys: when updatingLocalStore is true the target is the
     * local key set, otherwise targetKeys is passed directly.
     */
    private void putFileEntry(boolean updatingLocalStore, SecureKeys localKeys, SecureKeys targetKeys, Map<String, FileContainerItem> index, String id, VaultItem localEntry) {
        index.put(id, updatingLocalStore ? this.entryCodec.encodeElement(localEntry, localKeys) : this.entryCodec.encodeElement(localEntry, targetKeys));
    }

    /**
     * Also always the target keys: targetKeys when updating the local store, otherwise remoteKeys,
     * which mergeContainers then uses as the target.
     */
    private void putFileEntryReversed(boolean updatingLocalStore, SecureKeys targetKeys, SecureKeys remoteKeys, Map<String, FileContainerItem> index, String id, VaultItem remoteEntry) {
        index.put(id, updatingLocalStore ? this.entryCodec.encodeElement(remoteEntry, targetKeys) : this.entryCodec.encodeElement(remoteEntry, remoteKeys));
    }

    private void addFileToLocalOnly(List<PhotoElement> localOnly, VaultItem localFile) {
        this.addIfFile(localFile, localOnly);
    }

    private void addFileToRemoteOnly(List<PhotoElement> remoteOnly, VaultItem remoteFile) {
        this.addIfFile(remoteFile, remoteOnly);
    }

    private void addFileToConflicts(List<PhotoElement> conflicts, VaultItem localFile) {
        this.addIfFile(localFile, conflicts);
    }

    private void addFileToDeleted(List<PhotoElement> deleted, VaultItem file) {
        this.addIfFile(file, deleted);
    }

    /**
     * Only PhotoElement items enter the result lists; folders and other VaultItem kinds are
     * skipped, so the file sync only receives photo element ids.
     */
    private void addIfFile(VaultItem item, List<PhotoElement> resultList) {
        if (item instanceof PhotoElement) {
            resultList.add((PhotoElement) item);
        }
    }

    /**
     * Collects each element's id; these ids are what the file sync callbacks receive.
     */
    private List<String> namesOf(List<PhotoElement> items) {
        List<String> paths = new ArrayList<>();

        for (PhotoElement file : items) {
            paths.add(file.getId());
        }

        return paths;
    }

    /**
     * Aligns the built-in folders across both sides: a remote DOCUMENTS, PASSPORTS or PHOTOS
     * folder takes the id of the local folder of the same type, and remote photo elements inside
     * such a folder are moved under that local id. The remote items are changed in place; the map
     * keys stay as they were. If several local folders share a type, the one seen last in
     * iteration wins.
     */
    private void reconcileDocumentNames(Map<String, VaultItem> localIndex, Map<String, VaultItem> remoteIndex) {
        Map<FolderType, String> localNameIndex = new HashMap<>();

        for (VaultItem localItem : localIndex.values()) {
            if (!(localItem instanceof FolderElement)) {
                continue;
            }

            FolderElement localFolder = (FolderElement) localItem;
            FolderType folderType = localFolder.getFolderType();

            if (!folderType.isOneOf(FolderType.DOCUMENTS, FolderType.PASSPORTS, FolderType.PHOTOS)) {
                continue;
            }

            localNameIndex.put(folderType, localFolder.getId());
        }

        // Remote types are keyed by the original remote ids, collected before any id is rewritten,
        // so a photo still finds its parent's type after the loop below has renamed that folder.
        Map<String, FolderType> remoteItemsType = new HashMap<>();

        for (VaultItem remoteItem : remoteIndex.values()) {
            if (!(remoteItem instanceof FolderElement)) {
                continue;
            }

            FolderElement folder = (FolderElement) remoteItem;
            FolderType folderName = folder.getFolderType();

            if (!folderName.isOneOf(FolderType.DOCUMENTS, FolderType.PASSPORTS, FolderType.PHOTOS)) {
                continue;
            }

            remoteItemsType.put(folder.getId(), folderName);
        }

        for (VaultItem remoteItem : remoteIndex.values()) {
            if (remoteItem instanceof FolderElement) {
                FolderElement remoteFolder = (FolderElement) remoteItem;
                FolderType folderType = remoteItemsType.get(remoteFolder.getId());

                if (folderType != null) {
                    String localFolderName = localNameIndex.get(folderType);

                    if (localFolderName != null) {
                        remoteFolder.setId(localFolderName);
                    }
                }
            }

            if (remoteItem instanceof PhotoElement) {
                PhotoElement remoteItemElement = (PhotoElement) remoteItem;
                FolderType folderType = remoteItemsType.get(remoteItemElement.getParentId());

                if (folderType != null) {
                    String localFolderName = localNameIndex.get(folderType);

                    if (localFolderName != null) {
                        remoteItemElement.setParentId(localFolderName);
                    }
                }
            }
        }
    }

    /**
     * Decodes both sides, aligns folder ids, then runs MapDiffExtended with the tombstones and
     * both file-name sets. Four callbacks collect photo elements into the lists and two encode the
     * kept records into index under the target keys; SectionIndex bundles index with localOnly,
     * remoteOnly, conflicts and deleted in that order.
     */
    private SectionIndex mergeElements(Map<String, FileContainerItem> localIndex, Map<String, FileContainerItem> remoteIndex, Set<String> localRemovedIds, Set<String> remoteRemovedIds, Set<String> localFileNames, Set<String> remoteFileNames, boolean updatingLocalStore, SecureKeys localKeys, SecureKeys remoteKeys, SecureKeys targetKeys) {

        Map<String, FileContainerItem> index = new HashMap<>();

        Map<String, VaultItem> localSyncIndex = CollectionUtils.mapValues(localIndex, localEntry -> {
            return this.toLocalSyncFile(localKeys, localEntry);
        });

        Map<String, VaultItem> remoteSyncIndex = CollectionUtils.mapValues(remoteIndex, remoteEntry -> {
            return this.toRemoteSyncFile(remoteKeys, remoteEntry);
        });

        // Must run after decoding and before the diff, so the diff and the encoding see the
        // rewritten ids.
        reconcileDocumentNames(localSyncIndex, remoteSyncIndex);

        List<PhotoElement> localOnly = new ArrayList<>();
        List<PhotoElement> remoteOnly = new ArrayList<>();
        List<PhotoElement> conflicts = new ArrayList<>();
        List<PhotoElement> deleted = new ArrayList<>();

        MapDiffExtended.compare(localSyncIndex, remoteSyncIndex, localRemovedIds, remoteRemovedIds, localFileNames, remoteFileNames,
                this::isNewerFile,
                localFile -> {
                    this.addFileToLocalOnly(localOnly, localFile);
                },
                remoteFile -> {
                    this.addFileToRemoteOnly(remoteOnly, remoteFile);
                },
                localFile -> {
                    this.addFileToConflicts(conflicts, localFile);
                },
                localFile -> this.addFileToDeleted(deleted, localFile),
                (id, localFile) -> this.putFileEntry(updatingLocalStore, localKeys, targetKeys, index, id, localFile),
                (id, remoteFile) -> this.putFileEntryReversed(updatingLocalStore, targetKeys, remoteKeys, index, id, remoteFile)
        );

        return new SectionIndex(index, localOnly, remoteOnly, conflicts, deleted);
    }

    /**
     * Picks one sort order: the only present side's, the one with the later update time when both
     * exist (equal times pick the remote), or CREATION_TIME_DESC when neither exists. The returned
     * record always gets a new random id and the current UTC time for both timestamps.
     */
    private ListEntry.OrderEntry mergeOrderRecords(ListEntry.OrderEntry localOrder, ListEntry.OrderEntry remoteOrder) {
        SortOrder order = SortOrder.CREATION_TIME_DESC;

        if (localOrder == null && remoteOrder != null) {
            order = remoteOrder.getOrderType();
        } else if (remoteOrder == null && localOrder != null) {
            order = localOrder.getOrderType();
        } else if (localOrder != null) {
            order = localOrder.getUpdateTime().isAfter(remoteOrder.getUpdateTime())
                    ?
                    localOrder.getOrderType()
                    :
                    remoteOrder.getOrderType();
        }

        LocalDateTime timeNow = LocalDateTime.now(ZoneOffset.UTC);

        return new ListEntry.OrderEntry(UUID.randomUUID().toString(), timeNow, timeNow, order);
    }

    /**
     * Decodes each side's order record with its own keys, combines them through
     * SessionFactory.merge, then removes every id that has a tombstone in the merged trash. A null
     * id list becomes an empty one.
     */
    private OrderingItem.OrderItem mergeSortOrder(Container snapshot, Container remoteCopy, Map<String, RemovedEntry> removedEntries) {
        OrderingItem.OrderItem localSortOrder = (OrderingItem.OrderItem) FileUtils.filterItems(
                snapshot.getItems(),
                OrderingItem.ItemType.ORDER,
                this.noteCodec,
                snapshot.getKeys().getSecure()
        );

        OrderingItem.OrderItem remoteSortOrder = (OrderingItem.OrderItem) FileUtils.filterItems(
                remoteCopy.getItems(),
                OrderingItem.ItemType.ORDER,
                this.noteCodec,
                remoteCopy.getKeys().getSecure()
        );

        OrderingItem.OrderItem targetSortOrder = SessionFactory.merge(localSortOrder, remoteSortOrder);

        List<String> entryIds = targetSortOrder.getIds() == null ? new ArrayList<>() : new ArrayList<>(targetSortOrder.getIds());

        // i is stepped back after each removal because the next id shifts into index i. Example:
        // [a, b, c] with b trashed: at i = 1 b is removed, i drops to 0, and the next pass checks
        // c, now at index 1.
        for (int i = 0; i < entryIds.size(); i++) {
            if (removedEntries.containsKey(entryIds.get(i))) {
                entryIds.remove(i);
                i--;
            }
        }

        targetSortOrder.setIds(entryIds);

        return targetSortOrder;
    }

    private void addEntryIds(Set<RemovedEntry> container, OrderingItem.TrashItem trash) {
        if (trash != null) {
            container.addAll(trash.getElements());
        }
    }

    /**
     * Union of both trashes, where RemovedEntry equality decides which entries collapse.
     * Tombstones at least 7,776,000,000 ms old, exactly 90 days, are dropped: an entry removed 89
     * days ago stays listed, one removed 90 days ago does not. Each merge gives the trash a new
     * random id and the current time.
     */
    private OrderingItem.TrashItem mergeEntryTrash(OrderingItem.TrashItem localTrash, OrderingItem.TrashItem remoteTrash) {
        Set<RemovedEntry> ids = new HashSet<>();

        this.addEntryIds(ids, localTrash);
        this.addEntryIds(ids, remoteTrash);

        final LocalDateTime currentTime = LocalDateTime.now(ZoneOffset.UTC);

        CollectionUtils.removeIf(ids, id -> Duration.between(id.getRemoveTime(), currentTime).toMillis() >= 7776000000L); // 3 months in millis

        return new OrderingItem.TrashItem(UUID.randomUUID().toString(), currentTime, currentTime, new HashSet<>(ids));
    }

    /**
     * Same union and 90-day pruning as mergeEntryTrash, for the file trash; here the set itself is
     * passed on instead of a copy.
     */
    private ListEntry.TrashEntry mergeFileTrash(ListEntry.TrashEntry localTrash, ListEntry.TrashEntry remoteTrash) {
        Set<RemovedEntry> ids = new HashSet<>();

        if (localTrash != null) {
            ids.addAll(localTrash.getElements());
        }
        if (remoteTrash != null) {
            ids.addAll(remoteTrash.getElements());
        }

        final LocalDateTime currentTime = LocalDateTime.now(ZoneOffset.UTC);

        CollectionUtils.removeIf(ids, id -> Duration.between(id.getRemoveTime(), currentTime).toMillis() >= 7776000000L); // 3 months in millis

        return new ListEntry.TrashEntry(UUID.randomUUID().toString(), currentTime, currentTime, ids);
    }


    /**
     * Keys are written to the vault before the snapshot goes to the local store.
     */
    private void storeLocalContainer(Container container) {
        this.keyStore.setKeyMaterial(container.getKeys());
        this.localStore.saveSnapshot(container.getInfo(), container.getItems(), container.getFileItems());
    }

    /**
     * The four lists from the merge drive the file sync: hidden files (trashed locally) are queued
     * for remote deletion, pinned ones (trashed remotely) for local deletion, archived ones for
     * download and recent ones for upload.
     */
    private void applyRemoteLists(SessionState state, SecureKeys secureKeys) {
        // Each list is turned into ids through namesOf; the calls run in the order discard, remove
        // from tasks, download, upload.
        this.syncCallback.discardFiles(this.namesOf(state.getHidden()));
        this.syncCallback.removeFilesFromTasks(this.namesOf(state.getPinned()));
        this.syncCallback.enqueueFilesForDownload(this.namesOf(state.getArchived()));
        this.syncCallback.enqueueFilesForUpload(this.namesOf(state.getRecent()));
    }

    @Deprecated
    private List<String> listFileNames(List<FileContainerItem> items, SecureKeys secureKeys) {
        List<String> names = new ArrayList<>();

        for (FileContainerItem item : items) {
            if (item.getType() != FileContainerItem.ItemType.ELEMENT) {
                continue;
            }

            VaultItem confidentialItem = this.entryCodec.decodeElement(item, secureKeys);

            if (!(confidentialItem instanceof PhotoElement)) {
                continue;
            }

            names.add(item.getId());
        }

        return names;
    }

    @Override
    public Completable syncInBackground() {
        // Nothing runs until subscription, and each subscription runs a full background sync.
        return Completable.create(this::runSync);
    }

    @Override
    public void sync(String masterPassword, boolean forceRemoteData) throws Exception {
        SyncStore store = this.repository.getSyncStore();
        Container currentContainer = this.loadLocalContainer();
        Container remote = null;

        if (!forceRemoteData) {
            // With no local container, null keys are passed; with an empty password loadContainer
            // then throws CryptoException.
            remote = this.loadContainer(store, masterPassword, currentContainer != null ? currentContainer.getKeys() : null);
        }

        // here we come if remote records are not found
        if (remote == null) {

            // Pushing requires a local container whose password was not generated;
            // otherwise MasterPasswordNotSetException is thrown, so currentContainer is non-null
            // below.
            if (currentContainer != null ? currentContainer.getKeys().getPublicKeys().isPasswordGenerated() : true) {
                throw new MasterPasswordNotSetException();
            }

            // push the local container to the sync store
            store.applyRecord(currentContainer);

            // notify sync service
            this.syncCallback.stopSync();

            // schedule initial upload
            this.syncCallback.enqueueFilesForUpload(this.listFileNames(currentContainer.getFileItems(), currentContainer.getKeys().getSecure()));
        } else if (currentContainer == null) {
            // No local container: the remote one is saved locally as it is, without a push and
            // without applying any file lists.
            this.storeLocalContainer(remote);
        } else {
            // With a password, updatingLocalStore is false, so local records are re-encoded to the
            // remote keys and the merged container carries the remote keys.
            SessionState state = this.mergeContainers(currentContainer, remote, masterPassword != null ? false: true);
            currentContainer = state.getSettings();

            // push the merged container to the sync store
            store.applyRecord(currentContainer);

            //ensure merged settings and keys are stored locally
            if (masterPassword != null) {
                // The flag is cleared after the push and before the local save, so the saved keys
                // no longer meet the generated-password condition that throws above.
                currentContainer.getKeys().getPublicKeys().setPasswordGenerated(false);
            }

            // Saved after the push; stopSync then comes before the file lists are applied, and
            // startSync at the end comes after them.
            this.storeLocalContainer(currentContainer);

            // notify sync service
            this.syncCallback.stopSync();

            // sync files with cloud
            this.applyRemoteLists(state, currentContainer.getKeys().getSecure());
        }

        this.keyStore.wipeSession();
        this.syncCallback.startSync();
    }
}
