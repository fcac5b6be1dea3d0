/*
 * Declares the local store of FileContainerItem sync records and ContainerItem entries, plus one
 * saved ContainerInfo snapshot. Reads come as plain lists or as RxJava streams: Observable or
 * Flowable for live lists, and a Maybe for a single lookup by id. Records can be filtered by
 * account id or by item type.
 */
package app.data.source;

import app.container.model.ContainerInfo;
import app.container.model.ContainerItem;
import app.container.model.FileContainerItem;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface LocalSyncStore {

    Observable<FileContainerItem> observeRecord(String id);
    Maybe<FileContainerItem> findRecord(String id);
    void saveRecordAndUpdateTimestamp(FileContainerItem fileItem);

    List<FileContainerItem> getRecordsForAccount(String accountId);
    void saveRecord(FileContainerItem fileItem);
    Flowable<List<FileContainerItem>> observeAllRecords();
    Flowable<List<ContainerItem>> observeItems();
    void saveRecords(List<FileContainerItem> items);

    void clearSyncQueue();
    void removeRecord(String id);

    List<FileContainerItem> getPendingRecords();
    void replaceRecords(List<FileContainerItem> items);
    Observable<List<FileContainerItem>> observeRecordsFor(String accountId);
    int countItems(ContainerItem.ItemType filterBy);
    /**
     * Takes both the item list and the record list and reports the outcome as a boolean.
     */
    boolean mergeRecords(
            List<ContainerItem> items, List<FileContainerItem> fileItems
    );
    List<ContainerItem> getItems();
    /**
     * Saves the container info together with both lists in one call, while getSnapshot returns
     * only the ContainerInfo.
     */
    void saveSnapshot(
            ContainerInfo containerInfo,
            List<ContainerItem> items,
            List<FileContainerItem> fileItems
    );
    ContainerInfo getSnapshot();
    void clearAll();
    List<FileContainerItem> getRecordsByState(FileContainerItem.ItemType value);
    Observable<List<FileContainerItem>> observeRecordsByState(FileContainerItem.ItemType value);
}
