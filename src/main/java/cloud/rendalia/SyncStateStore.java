/*
 * Declares sync lifecycle state: start, pause, stop and reset commands; running, scheduled,
 * pending, complete and paused flags; interval, last-sync and last-check times; and Observables
 * for running and first-run state.
 */
package cloud.rendalia;

import io.reactivex.Observable;

public interface SyncStateStore {
    void pauseSync();
    void stopSync();
    void startSync();
    void reset();
    void setFirstRun(boolean isFirstRunComplete);
    boolean isSyncRunning();
    boolean isSyncScheduled();
    boolean hasPendingSync();
    boolean isSyncComplete();
    boolean isSyncPaused();
    long getSyncInterval();
    void setSyncScheduled(boolean trigger);
    void setSyncRunning(boolean isSyncRunning);
    Observable<Boolean> observeSyncRunning();
    Observable<Boolean> observeFirstRun();
    void clearSyncState();
    void setLastSyncTime(long largestChangeId);
    void setLastCheck(long lastCheck);
    long getLastSyncTime();
}
