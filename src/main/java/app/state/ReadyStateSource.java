/*
 * Emits true only while the local flag is false, the subscription state is IDLE and the sync
 * connection is active.
 */
package app.state;

import app.billing.state.SubscriptionPresenter;
import app.billing.state.SubscriptionState;
import app.billing.sync.SubscriptionSync;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

/**
 * Combines a local flag with the subscription and sync state
 */

public class ReadyStateSource {

    private final SubscriptionPresenter stateStore;
    private final SubscriptionSync connectivity;
    private final BehaviorSubject<Boolean> readySubject;

    public ReadyStateSource(SubscriptionPresenter stateStore,
                                    SubscriptionSync connectivity) {
        // Starts false, so the local flag does not hold the output back before setReady is called.
        this.readySubject = BehaviorSubject.createDefault(Boolean.FALSE);
        this.stateStore = stateStore;
        this.connectivity = connectivity;
    }

    public Observable<Boolean> observeReady() {
        // combineLatest emits nothing until all three sources have emitted. Example: after
        // setReady(true) the output is false whatever the other two say.
        return Observable.combineLatest(readySubject,
                stateStore.observeState().map(s -> s == SubscriptionState.IDLE),
                connectivity.observeActive(),
                (init, idle, connected) -> !init && idle && connected);
    }

    public void setReady(boolean ready) {
        readySubject.onNext(ready);
    }
}
