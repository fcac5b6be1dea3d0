/*
 * Keeps a task queue of file ids on top of FileTaskDao, recording for each id which SyncAction is
 * pending: upload, download, remote deletion or local deletion. Each add method wraps every given
 * id in a TaskEntity with its fixed action and passes the whole list to insertAll in one call. The
 * getters return the ids stored for one action. Removal and completion delete by id alone, so
 * every row for an id goes whatever its action. The queue counts as idle only when the table holds
 * no rows at all, and observeState follows one id and emits an Optional around its first action on
 * each table change.
 */
package com.cysavio.secureapp.data.source.local.db.dao.filetask;

import com.cysavio.secureapp.data.source.local.db.entity.TaskEntity;

import app.billing.state.loading.model.SyncAction;
import app.model2.Optional;
import app.task.contract.TaskQueue;

import com.cysavio.secureapp.domain.utils.validation.ArrayUtilsKt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileTaskQueue implements TaskQueue<String> {
    private final FileTaskDao tasksDao;

    public FileTaskQueue(FileTaskDao tasksDao) {
        // Throws at construction if the DAO is null, so later calls can use it unchecked.
        Intrinsics.checkNotNullParameter(tasksDao, "tasksDao");
        this.tasksDao = tasksDao;
    }

    @Override
    public void addUploads(List<? extends String> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        FileTaskDao fileTaskDao = this.tasksDao;
        // Presized to the input's size; files is a collection, so the default of 10 is not used.
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (Object item : files) {
            String it = (String) item;
            TaskEntity taskEntity = new TaskEntity(it, SyncAction.UPLOAD);
            destination.add(taskEntity);
        }
        // One insertAll call puts the whole batch in a single transaction; a row that clashes on
        // the table's key is replaced through the DAO's INSERT OR REPLACE.
        fileTaskDao.insertAll(destination);
    }

    @Override
    public void addDownloads(List<? extends String> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        FileTaskDao fileTaskDao = this.tasksDao;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (Object item : files) {
            String it = (String) item;
            TaskEntity taskEntity = new TaskEntity(it, SyncAction.DOWNLOAD);
            destination.add(taskEntity);
        }
        fileTaskDao.insertAll(destination);
    }

    @Override
    public void addRemoteDeletions(List<? extends String> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        FileTaskDao fileTaskDao = this.tasksDao;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (Object item : files) {
            String it = (String) item;
            TaskEntity taskEntity = new TaskEntity(it, SyncAction.DELETE_REMOTE);
            destination.add(taskEntity);
        }
        fileTaskDao.insertAll(destination);
    }

    @Override
    public void removeFiles(List<? extends String> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        // Copying into a new ArrayList gives the List<String> the DAO takes from a List<? extends
        // String>; rows for these ids are deleted whatever action they hold.
        tasksDao.deleteByIds(new ArrayList<>(files));
    }

    @Override
    public List<String> getFilesToUpload() {
        // Reads the ids afresh on each call; the result is not cached.
        return tasksDao.getIdsByType(SyncAction.UPLOAD);
    }

    @Override
    public List<String> getFilesToDownload() {
        return tasksDao.getIdsByType(SyncAction.DOWNLOAD);
    }

    @Override
    public boolean isIdle() {
        // Idle means no task of any action remains for any file.
        return tasksDao.count() == 0;
    }

    @Override
    public void removeFileFromDownloadList(String file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Deletes by id alone, so an upload or deletion task queued for the same file is removed
        // as well.
        tasksDao.deleteById(file);
    }

    @Override
    public void removeAllTasks() {
        // Empties the whole table, whatever each row's action.
        tasksDao.deleteAll();
    }

    @Override
    public void completeFiles(List<? extends String> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        // Same delete as removeFiles: finished files leave the queue for every action.
        tasksDao.deleteByIds(new ArrayList<>(files));
    }

    @Override
    public List<String> getRemoteFilesToDelete() {
        return tasksDao.getIdsByType(SyncAction.DELETE_REMOTE);
    }

    @Override
    public List<String> getLocalFilesToDelete() {
        // Local deletions are read back the same way as the other actions, by their stored type.
        return tasksDao.getIdsByType(SyncAction.DELETE_LOCAL);
    }

    @Override
    public void addLocalDeletions(List<? extends String> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        FileTaskDao fileTaskDao = this.tasksDao;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (Object item : files) {
            String it = (String) item;
            TaskEntity taskEntity = new TaskEntity(it, SyncAction.DELETE_LOCAL);
            destination.add(taskEntity);
        }
        fileTaskDao.insertAll(destination);
    }

    @Override
    public Observable<Optional<SyncAction>> observeState(String file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // Each array the DAO emits is mapped through the shared FileStateMapper, so subscribers
        // get a new Optional on any change to file_tasks, not only on changes to this file's rows.
        Observable states = tasksDao.observeTypesById(file).map(FileStateMapper.instance);
        Intrinsics.checkNotNullExpressionValue(states, "tasksDao.getFileStateObs…ional(array.getFirst()) }");
        return states;
    }

    @Override
    public void removeFileFromUploadList(String file) {
        Intrinsics.checkNotNullParameter(file, "file");
        tasksDao.deleteById(file);
    }

    // Wraps the first task type queued for a file, if there is any.
    static final class FileStateMapper<T, R> implements Function<SyncAction[], Optional<SyncAction>> {
        /**
         * Holds no state, so one shared instance serves every observeState call.
         */
        public static final FileStateMapper instance = new FileStateMapper<>();

        @Override
        public final Optional<SyncAction> apply(SyncAction[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            // Takes the first element in the order the query returned the rows.
            return new Optional<>(ArrayUtilsKt.getFirst(array));
        }
    }
}
