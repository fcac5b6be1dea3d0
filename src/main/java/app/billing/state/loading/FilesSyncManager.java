/*
 * Runs file sync over a task queue. One pass does four steps in order: remote deletions, uploads,
 * local deletions and downloads. Each step reads its file list from the TaskQueue and hands it to
 * the store, the batch runner or one of two QueueProcessors. A BehaviorSubject publishes the
 * SyncStatus: it starts at IDLE, tracks the current step, and goes back to IDLE when a run ends.
 * syncSubscription also serves as the running flag. A LoadingSource decides whether a pass may
 * launch and can stop a running sync through its stop events.
 */
package app.billing.state.loading;

import app.billing.state.loading.model.Finished;
import app.billing.state.loading.model.Initial;
import app.billing.state.loading.model.LoadingInfo;
import app.billing.state.loading.model.LoadingState;
import app.billing.state.loading.model.Paused;
import app.billing.state.loading.model.StorageError;
import app.billing.state.loading.model.SyncAction;
import app.billing.state.loading.model.SyncStatus;
import app.billing.state.loading.source.LoadingSource;
import app.model2.Optional;
import app.task.contract.TaskBatchRunner;
import app.task.contract.TaskQueue;
import app.task.contract.TaskStore;
import app.task.queue.QueueProcessor;
import app.task.queue.QueueState;

import com.cysavio.secureapp.domain.SyncEvents;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FilesSyncManager<T> {

    private final TaskQueue<T> tasksRepository;
    private final TaskStore<T> remoteFilesRepository;
    private final TaskBatchRunner<T> localFilesRepository;
    private final Scheduler executionScheduler;
    /**
     * Each processor runs on executionScheduler. The short constructor builds the uploader from
     * the store's uploadFile and the queue's removeFileFromUploadList, and the downloader from
     * downloadFile and removeFileFromDownloadList.
     */
    private final QueueProcessor<T> fileUploader;
    private final QueueProcessor<T> fileDownloader;
    private final LoadingSource loaderLaunchController;

    /**
     * Created with IDLE, so a new observer of observeSyncState gets the current status at once.
     */
    private final BehaviorSubject<SyncStatus> syncStateSubject;
    /**
     * Set by startSync; isSyncRunning reads it and cancelSync disposes it.
     */
    private Disposable syncSubscription;
    /**
     * Live only during a run: it is set when the sync chain is subscribed and disposed in that
     * chain's doFinally.
     */
    private Disposable loaderSubscription;

    /**
     * Counts passes that ended with work still queued; startSync resets it to 0 and
     * buildSyncChain's repeat condition reads it.
     */
    private int repeatCount;

    public FilesSyncManager(TaskQueue<T> tasksRepository,
                            TaskStore<T> remoteFilesRepository,
                            TaskBatchRunner<T> localFilesRepository,
                            LoadingSource loaderLaunchController,
                            Scheduler executionScheduler) {
        this(tasksRepository,
                remoteFilesRepository,
                localFilesRepository,
                loaderLaunchController,
                executionScheduler,
                new QueueProcessor<>(new UploadFileFunction(remoteFilesRepository),
                        new RemoveUploadedFileFunction(tasksRepository),
                        executionScheduler),
                new QueueProcessor<>(new DownloadFileFunction(remoteFilesRepository),
                        new RemoveDownloadedFileFunction(tasksRepository),
                        executionScheduler));
    }

    /**
     * Takes both processors from the caller instead of building them; the only other setup is
     * creating the status subject.
     */
    public FilesSyncManager(TaskQueue<T> tasksRepository,
                            TaskStore<T> remoteFilesRepository,
                            TaskBatchRunner<T> localFilesRepository,
                            LoadingSource loaderLaunchController,
                            Scheduler executionScheduler,
                            QueueProcessor<T> fileUploader,
                            QueueProcessor<T> fileDownloader) {
        this.tasksRepository = tasksRepository;
        this.remoteFilesRepository = remoteFilesRepository;
        this.localFilesRepository = localFilesRepository;
        this.loaderLaunchController = loaderLaunchController;
        this.executionScheduler = executionScheduler;
        this.fileUploader = fileUploader;
        this.fileDownloader = fileDownloader;
        this.syncStateSubject = BehaviorSubject.createDefault(SyncStatus.IDLE);
    }

    public Observable<StorageError> observeRemoteFilesStates() {
        return remoteFilesRepository.getStates();
    }

    public Observable<QueueState> observeUploadTaskStates() {
        // States pass only while a sync runs; anything emitted while idle is dropped, not
        // buffered.
        return fileUploader.getStates().filter(it -> isSyncRunning());
    }

    public Observable<QueueState> observeDownloadTaskStates() {
        return fileDownloader.getStates().filter(it -> isSyncRunning());
    }

    public Observable<LoadingInfo> getRemoteLoadingInfo(T file) {
        return remoteFilesRepository.getTaskResult(file);
    }

    public Observable<LoadingInfo> getRemoteFileDownload(T file) {
        return remoteFilesRepository.getResult(file);
    }

    public Observable<SyncStatus> observeSyncState() {
        // Repeats are suppressed, for example the IDLE from doFinally when the subject already
        // holds IDLE.
        return syncStateSubject.distinctUntilChanged();
    }

    public Observable<LoadingState> observeTaskFileState(final T task) {
        // Emits Initial first. Each distinct queue state for the task then switches to a new
        // per-file stream and drops the previous one.
        return (Observable<LoadingState>) tasksRepository.observeState(task)
                .distinctUntilChanged()
                .switchMap(taskState -> observeFileState(taskState, task))
                .startWith(Initial.instance);
    }

    /**
     * Synchronized, so two concurrent callers cannot both pass the running check and start two
     * chains.
     */
    public synchronized void startSync() {
        if (isSyncRunning()) {
            return;
        }
        // Reset before each run so it gets its own three-pass limit.
        repeatCount = 0;
        // If the queue is idle, checkIfLoaderIdle completes empty: no pass runs, and doFinally
        // just sets IDLE. onErrorComplete swallows any error, so the run ends through doFinally
        // whether it completes, fails or is disposed.
        syncSubscription = checkIfLoaderIdle()
                .flatMapCompletable(it -> buildSyncChain())
                .onErrorComplete()
                .doOnSubscribe(disposable -> subscribeToLoader())
                .doFinally(() -> {
                    // Stops listening for loader stop events before the status returns to IDLE.
                    disposeLoaderSubscription();
                    syncStateSubject.onNext(SyncStatus.IDLE);
                })
                .subscribeOn(executionScheduler)
                .subscribe();
    }

    /**
     * The files always go into the queue. A busy downloader also gets them at once; an idle one
     * leaves them for the next pass's download list.
     */
    public void enqueueFilesForDownload(List<? extends T> files) {
        tasksRepository.addDownloads(files);
        if (fileDownloader.isBusy()) {
            fileDownloader.enqueue(files);
        }
    }

    /**
     * Only records local deletions; nothing is deleted until a sync pass reaches its local-delete
     * step.
     */
    public void removeFilesFromTasks(List<? extends T> files) {
        tasksRepository.addLocalDeletions(files);
    }

    /**
     * Only records remote deletions; the first step of the next sync pass acts on them.
     */
    public void discardFiles(List<? extends T> files) {
        tasksRepository.addRemoteDeletions(files);
    }

    /**
     * Same rule as the download case: queued always, and also fed to the uploader if it is busy.
     */
    public void enqueueFilesForUpload(List<? extends T> files) {
        tasksRepository.addUploads(files);
        if (fileUploader.isBusy()) {
            fileUploader.enqueue(files);
        }
    }

    /**
     * Disposing the chain runs its doFinally, which drops the loader subscription and sets IDLE.
     * This does nothing before the first startSync.
     */
    public void cancelSync() {
        if (syncSubscription != null) {
            syncSubscription.dispose();
        }
    }

    public void cancelDownload(T file) {
        fileDownloader.cancel(file);
    }

    public void cancelUpload(T file) {
        fileUploader.cancel(file);
    }

    /**
     * Clears all tasks synchronously on the calling thread after cancelling. restartSync does the
     * same clearing on executionScheduler instead.
     */
    public void stopSync() {
        cancelSync();
        tasksRepository.removeAllTasks();
    }

    /**
     * Cancels the running chain and clears all tasks asynchronously on executionScheduler. It
     * starts no new sync; startSync must be called for that.
     */
    public void restartSync() {
        cancelSync();
        RemoveAllTasksAction removeAllTasksAction = new RemoveAllTasksAction(tasksRepository);
        FunctionAction action = new FunctionAction(removeAllTasksAction);
        // The returned Disposable is not kept, so the clearing cannot be cancelled once scheduled.
        Completable.fromAction(action).subscribeOn(executionScheduler).subscribe();
    }

    public void cancelDownloadAndRemove(T file) {
        cancelDownload(file);
        tasksRepository.removeFileFromDownloadList(file);
    }

    public void cancelUploadAndRemove(T file) {
        cancelUpload(file);
        tasksRepository.removeFileFromUploadList(file);
    }

    /**
     * Builds one file's state stream from its queue action. DOWNLOAD maps the store's getResult to
     * Loading states, and UPLOAD maps getTaskResult to Transferring states.
     */
    private Observable<LoadingState> observeFileState(Optional<SyncAction> taskState, T task) {
        SyncAction action = taskState.getValue();
        if (action != null) {
            switch (action) {
                case DOWNLOAD:
                    Observable<LoadingInfo> observable = remoteFilesRepository.getResult(task);
                    return (Observable<LoadingState>) observable
                            .map(new FunctionMapper(DownloadingStateMapper.INSTANCE))
                            .startWith(Finished.instance);
                case UPLOAD:
                    Observable<LoadingInfo> observable2 = remoteFilesRepository.getTaskResult(task);
                    return (Observable<LoadingState>) observable2
                            .map(new FunctionMapper(UploadingStateMapper.INSTANCE))
                            .startWith(Paused.instance);
                default:
                    break;
            }
        }
        // Covers an empty Optional and any action other than DOWNLOAD or UPLOAD. fromCallable
        // emits Initial once and completes.
        return Observable.fromCallable(IdleStateCallable.INSTANCE);
    }

    /**
     * subscribe() returns a Disposable that reports disposed once the chain ends, so a finished
     * run reads as not running.
     */
    private boolean isSyncRunning() {
        return syncSubscription != null && !syncSubscription.isDisposed();
    }

    /**
     * Each of the four steps fetches its list lazily through fromCallable, reports its status when
     * the list is non-empty, and runs it; andThen makes each step wait for the one before. If
     * launch is not allowed, the Maybe is empty and flatMapSingle turns that into a
     * NoSuchElementException. That error ends the pass without a repeat, and startSync's
     * onErrorComplete swallows it.
     */
    private Completable buildSyncChain() {
        return checkIfLaunchAllowed()
                .flatMapSingle(it -> {
                    RemoteFilesToDeleteGetter callable = new RemoteFilesToDeleteGetter(tasksRepository);
                    return Single.fromCallable(new FunctionCallable(callable));
                })
                .doOnSuccess(files -> emitSyncState((List<? extends T>) files, SyncStatus.REMOTE_DELETE))
                .flatMapCompletable(new FunctionMapper((Function1<List<? extends T>, Completable>) this::deleteRemoteFiles))
                .andThen(Single.fromCallable(new FunctionCallable(new FilesToUploadGetter(tasksRepository))))
                .doOnSuccess(files -> emitSyncState((List<? extends T>) files, SyncStatus.UPLOAD))
                .flatMapCompletable(new FunctionMapper(new RunUploadTasksFunction(fileUploader)))
                .andThen(Single.fromCallable(new FunctionCallable(new LocalFilesToDeleteGetter(tasksRepository))))
                .doOnSuccess(files -> emitSyncState((List<? extends T>) files, SyncStatus.LOCAL_DELETE))
                .flatMapCompletable(new FunctionMapper((Function1<List<? extends T>, Completable>) this::deleteLocalFiles))
                .andThen(Single.fromCallable(new FunctionCallable(new FilesToDownloadGetter(tasksRepository))))
                .doOnSuccess(files -> emitSyncState((List<? extends T>) files, SyncStatus.DOWNLOAD))
                .flatMapCompletable(new FunctionMapper(new RunDownloadTasksFunction(fileDownloader)))
                // Runs the whole pass again until nothing is left or three passes did not finish it.
                .repeatUntil(() -> {
                    // Checked after each full pass; an idle queue stops the run without touching
                    // the counter.
                    if (tasksRepository.isIdle()) {
                        return true;
                    } else {
                        // Worked count: the first two unfinished passes raise the counter to 1 and
                        // 2, and the chain resubscribes, so the launch check runs again. The third
                        // raises it to 3, and the run ends even with work still queued.
                        repeatCount++;
                        return repeatCount >= 3;
                    }
                });
    }

    /**
     * An empty list leaves the status unchanged. For example, with no uploads, observers keep
     * seeing the previous step's status.
     */
    private void emitSyncState(List<? extends T> files, SyncStatus syncStatus) {
        if (!files.isEmpty()) {
            this.syncStateSubject.onNext(syncStatus);
        }
    }

    /**
     * Files leave the queue only after startAll completes. On failure they are not removed, and
     * the error is swallowed so the download step still runs.
     */
    private Completable deleteLocalFiles(final List<? extends T> files) {
        return localFilesRepository.startAll(files)
                .doOnComplete(() -> tasksRepository.removeFiles(files))
                .onErrorComplete();
    }

    /**
     * completeFiles runs only if the store's enqueue succeeds. A failure is swallowed so the
     * upload step still runs.
     */
    private Completable deleteRemoteFiles(final List<? extends T> files) {
        return remoteFilesRepository.enqueue(files)
                .doOnComplete(() -> tasksRepository.completeFiles(files))
                .onErrorComplete();
    }

    /**
     * Any stop event disposes the whole sync through cancelSync, which leads to doFinally and
     * IDLE.
     */
    private void subscribeToLoader() {
        loaderSubscription = loaderLaunchController
                .observeStopEvents()
                .subscribe(it -> cancelSync());
    }

    private void disposeLoaderSubscription() {
        if (loaderSubscription != null) {
            loaderSubscription.dispose();
        }
    }

    /**
     * Maybe.create runs this check again for each subscription, so every repeated pass asks the
     * LoadingSource afresh.
     */
    private Maybe<Object> checkIfLaunchAllowed() {
        return Maybe.create(emitter -> {
            if (loaderLaunchController.isLaunchAllowed()) {
                emitter.onSuccess(SyncEvents.INSTANCE);
            } else {
                emitter.onComplete();
            }
        });
    }

    /**
     * The reverse of the launch check: an idle queue means there is nothing to sync, so it
     * completes empty and startSync skips every pass.
     */
    private Maybe<Object> checkIfLoaderIdle() {
        return Maybe.create(emitter -> {
            if (tasksRepository.isIdle()) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(SyncEvents.INSTANCE);
            }
        });
    }

}
