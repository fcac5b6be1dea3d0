package app.task.contract;

import java.util.List;

public interface TaskBatchRunner<T> {

    /**
     * Starts every task in the given list through one returned b_2.
     */
    e.a.b_2 startAll(List<? extends T> tasks);
}
