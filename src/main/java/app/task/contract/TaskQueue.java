/*
 * Declares a queue over four kinds of file work (uploads, downloads, remote deletions and local
 * deletions), each with an add method and a getter, plus removal, completion and an idle check.
 */
package app.task.contract;

import app.billing.state.loading.model.SyncAction;
import app.model2.Optional;

import io.reactivex.Observable;

import java.util.List;

public interface TaskQueue<T> {

    void completeFiles(List<? extends T> files);
    void removeAllTasks();

    void removeFileFromDownloadList(T file);

    void removeFiles(List<? extends T> files);

    List<T> getFilesToUpload();
    List<T> getFilesToDownload();

    List<T> getRemoteFilesToDelete();
    List<T> getLocalFilesToDelete();

    boolean isIdle();

    /**
     * Optional lets the state stream carry an empty value when a task has no SyncAction.
     */
    Observable<Optional<SyncAction>> observeState(T task);

    void addUploads(List<? extends T> files);
    void addDownloads(List<? extends T> files);
    void addRemoteDeletions(List<? extends T> files);
    void addLocalDeletions(List<? extends T> files);

    void removeFileFromUploadList(T file);
}
