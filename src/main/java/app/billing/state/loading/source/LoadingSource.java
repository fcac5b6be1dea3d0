package app.billing.state.loading.source;

import io.reactivex.Observable;

/**
 * Reports whether a sync pass may be launched, and gives a stream of events that stop a running
 * pass.
 */
public interface LoadingSource {
    boolean isLaunchAllowed();

    Observable<Object> observeStopEvents();
}
