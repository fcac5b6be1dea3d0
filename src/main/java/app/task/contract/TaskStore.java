package app.task.contract;

import app.billing.state.loading.model.LoadingInfo;
import app.billing.state.loading.model.StorageError;

import io.reactivex.Observable;

import java.util.List;

/**
 * @param <T> Task type.
 */
public interface TaskStore<T> {

    /**
     * @param queue List of objects, each represents a task.
     */
    io.reactivex.Completable enqueue(List<? extends T> queue);

    /**
     * uploadFile and downloadFile each act on a single task.
     */
    io.reactivex.Completable uploadFile(T task);

    io.reactivex.Completable downloadFile(T task);

    /**
     * Emits StorageError values for the store as a whole, not per task.
     */
    Observable<StorageError> getStates();

    /**
     * @param task Task, from which result should be emitted.
     * @return Task result observable.
     */
    Observable<LoadingInfo> getResult(T task);

    Observable<LoadingInfo> getTaskResult(T task);
}
