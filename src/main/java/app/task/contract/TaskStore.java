package app.task.contract;

import app.billing.state.loading.model.LoadingInfo;
import app.billing.state.loading.model.StorageError;

import e.a.q;

import java.util.List;

/**
 * @param <T> Task type.
 */
public interface TaskStore<T> {

    /**
     * @param queue List of objects, each represents a task.
     */
    e.a.b_2 enqueue(List<? extends T> queue);

    /**
     * cancel and pauseTask each act on a single task.
     */
    e.a.b_2 cancel(T task);

    e.a.b_2 pauseTask(T task);

    /**
     * Emits StorageError values for the store as a whole, not per task.
     */
    q<StorageError> getStates();

    /**
     * @param task Task, from which result should be emitted.
     * @return Task result observable.
     */
    q<LoadingInfo> getResult(T task);

    q<LoadingInfo> getTaskResult(T task);
}
