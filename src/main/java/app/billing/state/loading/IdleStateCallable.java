/*
 * A Callable that returns the shared Initial state. FilesSyncManager uses its INSTANCE for a file
 * whose queue entry has no download or upload action.
 */
package app.billing.state.loading;

import java.util.concurrent.Callable;

import app.billing.state.loading.model.Initial;
import app.billing.state.loading.model.LoadingState;

final class IdleStateCallable<V> implements Callable<LoadingState> {
    static final IdleStateCallable INSTANCE = new IdleStateCallable();

    IdleStateCallable() {
    }

    @Override
    public final LoadingState call() {
        return Initial.instance;
    }
}
