/*
 * Keeps container state in a local ContainerDatabase through three DAOs: a key-value table for one
 * ContainerInfo, a table of container items, and a table of file items. ContainerInfo is kept as
 * Gson JSON under a single key. Writes that add file records go through runInTransaction together
 * with updateInfoTimestamp, so the info's update time moves with them. Snapshot and merge calls
 * empty both item tables and refill them. Reads map entities through ProfileMapper for file items
 * and ScheduleMapper for container items. Some observers also query child counts per item.
 */
package app.data.container.local;

import android.content.Context;
import app.container.model.ContainerInfo;
import app.container.model.ContainerItem;
import app.container.model.FileContainerItem;
import app.data.mapper.ProfileMapper;
import app.data.mapper.ScheduleMapper;
import app.data.source.LocalSyncStore;
import app.rx.firsts.SelectFirstKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.FileDao;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;
import com.cysavio.secureapp.data.source.local.db.dao.ItemDao;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemRecord;
import com.cysavio.secureapp.data.source.local.db.entity.KeyValueEntity;
import com.cysavio.secureapp.data.util.DateTimeConverter;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class ContainerRepository implements LocalSyncStore {

    /**
     * The one key for the serialized ContainerInfo. saveInfo, getSnapshot and clearSyncQueue all
     * read or delete by it.
     */
    private String INFO_KEY = "info";

    private final ContainerDatabase containerDatabase;
    private final InfoDao infoDao;
    private final ItemDao containerItemsDao;
    private final FileDao filesDao;
    private final Gson gson;
    private final ScheduleMapper itemMapper;

    public ContainerRepository(Context appContext, ScheduleMapper mapper) {
        itemMapper = mapper;
        containerDatabase = ContainerDatabase.Companion.getDatabase(appContext);
        infoDao = containerDatabase.getCacheDao();
        containerItemsDao = containerDatabase.getKeyDao();
        filesDao = containerDatabase.getItemDao();
        // DateTimeConverter handles LocalDateTime fields in both directions. Lenient mode relaxes
        // parsing, but malformed text can still throw JsonSyntaxException, which getSnapshot
        // catches.
        gson = new GsonBuilder()
                .registerTypeAdapter(LocalDateTime.class, new DateTimeConverter())
                .setLenient().create();
    }

    private void saveInfo(ContainerInfo containerInfo) {
        // A null info deletes the row instead of storing JSON, so getSnapshot then returns null.
        if (containerInfo != null) {
            String serializedInfo = gson.toJson(containerInfo);
            infoDao.insert(new KeyValueEntity(
                    INFO_KEY, serializedInfo
            ));
        } else {
            infoDao.deleteByKey(INFO_KEY);
        }
    }

    @Override
    public void clearAll() {
        // Empties every table, the info row included.
        containerDatabase.clearAllTables();
    }

    @Override
    public List<FileContainerItem> getRecordsForAccount(String parentId) {
        Iterable<FileContainerItemEntity> records = filesDao.findByType(parentId);
        return CollectionsKt.map( records , ProfileMapper::mapToItem);
    }

    @Override
    public Observable<FileContainerItem> observeRecord(String id) {
        // The mapped item gets its child count from a separate synchronous DAO query, run on the
        // emitting thread for each emission.
        return SelectFirstKt.selectFirst(filesDao.getItemObservable(id))
                .map(new RxFunctionAdapter<FileContainerItemEntity, FileContainerItem>(new ItemEntityMapperFunction(ProfileMapper.INSTANCE)))
                .doOnNext(item -> item.setChildCount(filesDao.getChildrenCount(id)));
    }

    @Override
    public void saveRecord(FileContainerItem recordItem) {
        // Unlike saveRecordAndUpdateTimestamp, this leaves the info update time unchanged.
        filesDao.insert(ProfileMapper.toEntity(recordItem));
    }

    @Override
    public Maybe<FileContainerItem> findRecord(String id) {
        // If the Maybe completes empty, map never runs and the result stays empty.
        return filesDao.getItemEntity(id)
                .map(new RxFunctionAdapter<>(new FileItemMapperFunction(ProfileMapper.INSTANCE)));
    }

    @Override
    public void saveRecordAndUpdateTimestamp(FileContainerItem item) {
        // Running both steps in one transaction ties the record insert to the timestamp update.
        containerDatabase.runInTransaction(() -> {
            FileContainerItemEntity record = ProfileMapper.toEntity(item);
            filesDao.insert(record);
            updateInfoTimestamp();
        });
    }

    @Override
    public List<FileContainerItem> getRecordsByState(FileContainerItem.ItemType type) {
        Iterable<FileContainerItemEntity> burglarRecordsInfoEntities =
                filesDao.findByNotificationType(type);
        return CollectionsKt.map(burglarRecordsInfoEntities , ProfileMapper::mapToItem);
    }

    @Override
    public Flowable<List<FileContainerItem>> observeAllRecords() {
        // Each emission becomes a new list in the same order. Child counts are not filled in here,
        // unlike observeRecordsFor.
        return filesDao.observeAll()
                .map(entities -> {
                    List<FileContainerItem> items = new ArrayList<>();
                    for (FileContainerItemEntity entity : entities) {
                        FileContainerItem item = ProfileMapper.mapToItem(entity);
                        items.add(item);
                    }
                    return items;
                });
    }

    @Override
    public Flowable<List<ContainerItem>> observeItems() {
        return containerItemsDao.observeAll()
                .map(new Function<List<FileContainerItemRecord>, List<ContainerItem>>() {
                    @Override
                    public List<ContainerItem> apply(List<FileContainerItemRecord> itemEntities) {
                        List<ContainerItem> items = new ArrayList<>();
                        for (FileContainerItemRecord entity : itemEntities) {
                            ContainerItem containerItem = itemMapper.toModel(entity);
                            items.add(containerItem);
                        }
                        return items;
                    }
                });
    }

    @Override
    public void saveRecords(List<FileContainerItem> items) {
        // The insert and the timestamp bump share a transaction, so both land or neither does.
        containerDatabase.runInTransaction(() -> {
            filesDao.insertAll(CollectionsKt.map(items, ProfileMapper::toEntity));
            updateInfoTimestamp();
        });
    }

    @Override
    public void clearSyncQueue() {
        // Deletes the info row and all container items, then writes a default ContainerInfo. After
        // this, getSnapshot returns a fresh object rather than null. File records are untouched.
        containerDatabase.runInTransaction(() -> {
            infoDao.deleteByKey(INFO_KEY);
            containerItemsDao.deleteAll();
            saveInfo(new ContainerInfo());
        });
    }

    @Override
    public void removeRecord(String id) {
        // Deletes by id only. The info timestamp is not updated.
        filesDao.delete(id);
    }

    @Override
    public List<FileContainerItem> getPendingRecords() {
        Iterable<FileContainerItemEntity> burglarRecordsInfoEntities = filesDao.getAll();
        return CollectionsKt.map(burglarRecordsInfoEntities , ProfileMapper::mapToItem);
       }

    @Override
    public void replaceRecords(List<FileContainerItem> items) {
        containerDatabase.runInTransaction(() -> {
            // Same steps as saveRecords: insert all mapped entities, then update the timestamp, in
            // one transaction.
            filesDao.insertAll(CollectionsKt.map(items, ProfileMapper::toEntity));
            updateInfoTimestamp();
        });
    }

    @Override
    public Observable<List<FileContainerItem>> observeRecordsFor(String path) {
        return filesDao.observeByTypeSingle(path)
                .map(ItemEntitiesMapper.INSTANCE)
                .doOnNext(items -> {
                    // This runs one count query per item on the emitting thread. It sets
                    // childCount on each item before subscribers see the list.
                    for (FileContainerItem item : items) {
                        String id = item.getId();
                        item.setChildCount(filesDao.getChildrenCount(id));
                    }
                });
    }

    @Override
    public int countItems(ContainerItem.ItemType type) {
        // Counts container items, not file items, for the given type.
        return containerItemsDao.countByType(type);
    }

    @Override
    public boolean mergeRecords(List<ContainerItem> containerItems, List<FileContainerItem> fileContainerItems) {
        try {
            // Both tables are emptied and refilled, and the timestamp is updated, in one
            // transaction. Any exception is swallowed and reported as false. True means the
            // transaction call returned normally.
            containerDatabase.runInTransaction(() -> {
                containerItemsDao.deleteAll();
                containerItemsDao.insertAll(CollectionsKt.map( containerItems , itemMapper::toEntity));
                filesDao.deleteAll();
                filesDao.insertAll(CollectionsKt.map( fileContainerItems ,ProfileMapper::toEntity));
                updateInfoTimestamp();
            });
        } catch ( Exception e ) {
            return false;
        }
        return true;
    }

    @Override
    public List<ContainerItem> getItems() {
        Iterable<FileContainerItemRecord> itemEntities = containerItemsDao.getAll();
        return CollectionsKt.map(itemEntities, itemMapper::toModel);
    }

    @Override
    public Observable<List<FileContainerItem>> observeRecordsByState(FileContainerItem.ItemType type) {
        return filesDao.observeByNotificationType(type)
                .map(ListToItemsMapper.INSTANCE);
    }

    @Override
    public void saveSnapshot(ContainerInfo containerInfo, List<ContainerItem> containerItems, List<FileContainerItem> fileContainerItems) {
        // Container items are mapped before the transaction starts, so a mapper failure throws
        // before anything is written.
        List<FileContainerItemRecord> itemEntities = new ArrayList<>();
        for (ContainerItem item : containerItems) {
            itemEntities.add(itemMapper.toEntity(item));
        }
        containerDatabase.runInTransaction(() -> {
            // A null info removes the info row. The given info's update time is stored as is,
            // because updateInfoTimestamp is not called here.
            saveInfo(containerInfo);
            containerItemsDao.deleteAll();
            containerItemsDao.insertAll(itemEntities);
            filesDao.deleteAll();
            filesDao.insertAll(CollectionsKt.map(fileContainerItems, ProfileMapper::toEntity));
        });
    }

    @Override
    public ContainerInfo getSnapshot() {
        KeyValueEntity containerInfoEntity = infoDao.findByKey(INFO_KEY);
        try {
            // A missing row passes null to fromJson, which returns null. Example: no row gives
            // null, not an exception.
            return gson.fromJson(containerInfoEntity != null ? containerInfoEntity.getValue() : null, ContainerInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Unreadable JSON is logged and its row deleted, so later reads see no info rather
            // than failing again.
            infoDao.deleteByKey(INFO_KEY);
            return null;
        }
    }

    // Stores the container info with the current UTC time as its update time
    private void updateInfoTimestamp() {
        // getSnapshot gives null both for no row and for an unreadable row. Either way a default
        // ContainerInfo is created, so the update time is always written.
        ContainerInfo info = getSnapshot();
        if (info == null) {
            info = new ContainerInfo();
        }
        info.setUpdateTime(LocalDateTime.now(ZoneOffset.UTC));
        saveInfo(info);
    }
}
