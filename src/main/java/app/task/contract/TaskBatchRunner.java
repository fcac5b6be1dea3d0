package app.task.contract;

import java.util.List;

public interface TaskBatchRunner<T> {

    /**
     * Starts every task in the given list through one returned Completable.
     */
    io.reactivex.Completable startAll(List<? extends T> tasks);
}
