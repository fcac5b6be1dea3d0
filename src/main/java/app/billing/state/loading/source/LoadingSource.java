package app.billing.state.loading.source;

import e.a.q;

/**
 * Reports whether loading is running, and gives a stream of progress objects.
 */
public interface LoadingSource {
    boolean isRunning();

    q<Object> observeProgress();
}
