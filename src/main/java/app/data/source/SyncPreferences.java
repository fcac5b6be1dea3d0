/*
 * Declares flags for the promote, subscription and trial screens, for hell lock, for an active
 * subscription and for new burglar photos, plus the first-launch and promote-screen start times.
 * Only the promote screen 2 flag and the hell lock flag can be observed as streams.
 */
package app.data.source;

import io.reactivex.Observable;

public interface SyncPreferences {

    Observable<Boolean> observePromoteScreen2Shown();

    void setHellLockActive(boolean active);

    /**
     * The first launch and promote screen start times are plain longs, with no unit fixed by this
     * interface.
     */
    void setAppFirstLaunchTime(long time);

    void markPromoteScreen2Shown();

    void setPromoteScreen2StartTime(long time);

    boolean isActiveSubscriptionDetected();

    long getAppFirstLaunchTime();

    boolean isPromoteScreen2Shown();

    void markActiveSubscriptionDetected();

    boolean isStartPromoteScreenShown();

    void markSubscriptionScreenShown();

    long getPromoteScreen2StartTime();

    boolean isHellLockActive();

    void markStartPromoteScreenShown();

    void setAppTrialActive(boolean active);

    boolean isSubscriptionScreenShown();

    Observable<Boolean> observeHellLockActive();

    void setNewBurglarPhotoCreated(boolean created);

    /**
     * Takes no arguments, so it cannot clear one flag selectively.
     */
    void reset();
}
