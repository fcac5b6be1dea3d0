/*
 * Implements SyncStateStore as a stateless pass-through: each method calls exactly one
 * SyncPreferences accessor, and that stored flag or time may be named differently from the
 * interface method. Readers and writers pair up through shared preferences; for example,
 * setFirstRun writes the value that isSyncComplete returns and that observeSyncRunning emits.
 */
package app.auth.session;

import app.data.source.SyncPreferences;

import cloud.rendalia.SyncStateStore;

import io.reactivex.Observable;

public class SessionStore implements SyncStateStore {

    private final SyncPreferences delegate;

    public SessionStore(SyncPreferences delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<Boolean> observeFirstRun() {
        return delegate.observePromoteScreen2Shown();
    }

    @Override
    public void setFirstRun(boolean scheduled) {
        delegate.setHellLockActive(scheduled);
    }

    @Override
    public void setLastSyncTime(long value) {
        // Read back by getLastSyncTime.
        delegate.setAppFirstLaunchTime(value);
    }

    @Override
    public void clearSyncState() {
        // Sets the flag that hasPendingSync returns and observeFirstRun emits.
        delegate.markPromoteScreen2Shown();
    }

    @Override
    public void setLastCheck(long value) {
        // Read back by getSyncInterval.
        delegate.setPromoteScreen2StartTime(value);
    }

    @Override
    public boolean isSyncRunning() {
        return delegate.isActiveSubscriptionDetected();
    }

    @Override
    public long getLastSyncTime() {
        return delegate.getAppFirstLaunchTime();
    }

    @Override
    public boolean hasPendingSync() {
        return delegate.isPromoteScreen2Shown();
    }

    @Override
    public void startSync() {
        // Marks the flag that isSyncRunning reads; setSyncRunning writes a different preference.
        delegate.markActiveSubscriptionDetected();
    }

    @Override
    public boolean isSyncPaused() {
        return delegate.isStartPromoteScreenShown();
    }

    @Override
    public void stopSync() {
        // Marks the flag that isSyncScheduled reads.
        delegate.markSubscriptionScreenShown();
    }

    @Override
    public long getSyncInterval() {
        return delegate.getPromoteScreen2StartTime();
    }

    @Override
    public boolean isSyncComplete() {
        return delegate.isHellLockActive();
    }

    @Override
    public void pauseSync() {
        // Marks the flag that isSyncPaused reads.
        delegate.markStartPromoteScreenShown();
    }

    @Override
    public void setSyncRunning(boolean shouldSync) {
        delegate.setAppTrialActive(shouldSync);
    }

    @Override
    public boolean isSyncScheduled() {
        return delegate.isSubscriptionScreenShown();
    }

    @Override
    public Observable<Boolean> observeSyncRunning() {
        return delegate.observeHellLockActive();
    }

    @Override
    public void setSyncScheduled(boolean isScheduled) {
        // No getter in this class reads this preference.
        delegate.setNewBurglarPhotoCreated(isScheduled);
    }

    @Override
    public void reset() {
        delegate.reset();
    }
}
