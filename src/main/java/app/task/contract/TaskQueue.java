package app.task.contract;

import app.billing.state.loading.model.SyncAction;
import app.model2.Optional;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract over a queue of tasks of type T, with lists by status and per-task state through
 * observeState.
 */
public interface TaskQueue<T> {

    void addAll(List<? extends T> tasks);
    void clear();

    void add(T task);

    void cancelAll(List<? extends T> tasks);

    List<T> getPending();
    List<T> getRunning();

    List<T> getCompleted();
    List<T> getFailed();

    boolean isIdle();

    Observable<Optional<SyncAction>> observeState(T task);

    void prefetch(List<? extends T> pending);
    void pause(List<? extends T> tasks);
    void resume(List<? extends T> tasks);
    void retry(List<? extends T> failedTasks);

    void remove(T task);
}
