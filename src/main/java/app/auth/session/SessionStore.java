package app.auth.session;

import app.data.source.SyncPreferences;

import cloud.rendalia.SyncStateStore;

import io.reactivex.Observable;

/**
 * Passes every SyncStateStore call straight to SyncPreferences and keeps no state of its own.
 * Persistence and defaults live in the delegate.
 */
public class SessionStore implements SyncStateStore {

    private final SyncPreferences delegate;

    /**
     * Every method dereferences the delegate, so it must not be null.
     */
    public SessionStore(SyncPreferences delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<Boolean> observeFirstRun() {
        return delegate.observeSyncEnabled();
    }

    @Override
    public void setFirstRun(boolean scheduled) {
        delegate.setSyncEnabled(scheduled);
    }

    @Override
    public void setLastSyncTime(long value) {
        delegate.setLastSyncTime(value);
    }

    @Override
    public void clearSyncState() {
        delegate.clearSyncState();
    }

    @Override
    public void setLastCheck(long value) {
        delegate.setNextSyncTime(value);
    }

    @Override
    public boolean isSyncRunning() {
        return delegate.isFirstSync();
    }

    @Override
    public long getLastSyncTime() {
        return delegate.getLastSyncTime();
    }

    @Override
    public boolean hasPendingSync() {
        return delegate.isSyncPending();
    }

    @Override
    public void startSync() {
        delegate.markSyncStarted();
    }

    @Override
    public boolean isSyncPaused() {
        return delegate.isSyncRunning();
    }

    @Override
    public void stopSync() {
        delegate.finishSync();
    }

    @Override
    public long getSyncInterval() {
        return delegate.getNextSyncTime();
    }

    @Override
    public boolean isSyncComplete() {
        return delegate.isWifiOnly();
    }

    @Override
    public void pauseSync() {
        delegate.resetRetryCount();
    }

    @Override
    public void setSyncRunning(boolean shouldSync) {
        delegate.setWifiOnly(shouldSync);
    }

    @Override
    public boolean isSyncScheduled() {
        return delegate.isSyncAllowed();
    }

    @Override
    public Observable<Boolean> observeSyncRunning() {
        return delegate.observeWifiOnly();
    }

    @Override
    public void setSyncScheduled(boolean isScheduled) {
        delegate.setSyncPending(isScheduled);
    }

    /**
     * Clearing is entirely up to the delegate. This class has nothing cached to reset.
     */
    @Override
    public void reset() {
        delegate.reset();
    }
}
