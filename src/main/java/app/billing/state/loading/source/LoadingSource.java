package app.billing.state.loading.source;

import io.reactivex.Observable;

/**
 * Reports whether loading is running, and gives a stream of progress objects.
 */
public interface LoadingSource {
    boolean isRunning();

    Observable<Object> observeProgress();
}
