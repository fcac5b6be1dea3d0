package app.data.source;

import io.reactivex.Observable;

public interface SyncPreferences {

    boolean isSyncAllowed();

    void setSyncEnabled(boolean syncEnabled);

    Observable<Boolean> observeSyncEnabled();

    /**
     * Last and next sync times are plain longs, with no unit fixed by this interface.
     */
    long getLastSyncTime();

    long getNextSyncTime();

    void setSyncPending(boolean syncPending);

    boolean isSyncPending();

    void setNextSyncTime(long nextTime);

    void resetRetryCount();

    void setLastSyncTime(long lastSync);

    boolean isWifiOnly();

    void setWifiOnly(boolean wifiOnly);

    Observable<Boolean> observeWifiOnly();

    void clearSyncState();
    /**
     * isSyncRunning, markSyncStarted and finishSync read and set the state of one sync run.
     */
    boolean isSyncRunning();
    void markSyncStarted();
    void finishSync();
    boolean isFirstSync();
    void reset();
}
