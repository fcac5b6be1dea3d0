/*
 * Keeps UI and promotion state in the private ui_state_preferences file, plus one value in the
 * default shared preferences that reset clears. Two flags, the second promote screen and hell
 * lock, can be observed: their getters read storage and their subjects receive events from this
 * instance's writes, combined through RxUtils.fromSupplier. The mark methods only ever set a flag
 * to true, while the set methods write the given value without comparison, except
 * setHellLockActive, which skips unchanged values.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.data.source.SyncPreferences;
import app.prefs.SharedPreferencesHelper;
import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class UiStatePrefs implements SyncPreferences {

    private final SharedPreferencesHelper uiStatePrefs;
    private final SharedPreferences defaultPrefs;

    private final BehaviorSubject<Boolean> promoteScreen2ShownSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> hellLockSubject = BehaviorSubject.create();

    public UiStatePrefs(Context context) {
        uiStatePrefs =
                new SharedPreferencesHelper(context.getSharedPreferences("ui_state_preferences", Context.MODE_PRIVATE));
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Observable<Boolean> observePromoteScreen2Shown() {
        return RxUtils.fromSupplier(promoteScreen2ShownSubject, this::isPromoteScreen2Shown);
    }

    @Override
    public void setHellLockActive(boolean active) {
        if (isHellLockActive() != active) {
            uiStatePrefs.putBoolean("is_hell_lock_active", active);
            hellLockSubject.onNext(active);
        }
    }

    @Override
    public void setAppFirstLaunchTime(long time) {
        uiStatePrefs.putLong("app_first_launch_time", time);
    }

    @Override
    public void markPromoteScreen2Shown() {
        // Unlike setHellLockActive, this emits TRUE on every call, even when the flag was already
        // set, so observers can see repeated events.
        uiStatePrefs.putBoolean("is_promote_screen_2_shown", true);
        promoteScreen2ShownSubject.onNext(Boolean.TRUE);
    }

    @Override
    public void setPromoteScreen2StartTime(long time) {
        uiStatePrefs.putLong("promote_screen_2_start_time", time);
    }

    @Override
    public boolean isActiveSubscriptionDetected() {
        // Passing false to getBooleanOr makes a missing key read as not detected; the two promote
        // screen flags use the same fallback.
        return uiStatePrefs.getBooleanOr("is_detected_active_subscription", false);
    }

    @Override
    public long getAppFirstLaunchTime() {
        return uiStatePrefs.getLong("app_first_launch_time");
    }

    @Override
    public boolean isPromoteScreen2Shown() {
        return uiStatePrefs.getBooleanOr("is_promote_screen_2_shown", false);
    }

    @Override
    public void markActiveSubscriptionDetected() {
        uiStatePrefs.putBoolean("is_detected_active_subscription", true);
    }

    @Override
    public boolean isStartPromoteScreenShown() {
        return uiStatePrefs.getBooleanOr("is_start_promote_screen_shown", false);
    }

    @Override
    public void markSubscriptionScreenShown() {
        uiStatePrefs.putBoolean("is_subscription_screen_shown", true);
    }

    @Override
    public long getPromoteScreen2StartTime() {
        // A start time never set reads as 0L through the explicit fallback, while
        // getAppFirstLaunchTime relies on the helper's plain getLong.
        return uiStatePrefs.getLongOr("promote_screen_2_start_time", 0L);
    }

    @Override
    public boolean isHellLockActive() {
        return uiStatePrefs.getBoolean("is_hell_lock_active");
    }

    @Override
    public void markStartPromoteScreenShown() {
        uiStatePrefs.putBoolean("is_start_promote_screen_shown", true);
    }

    @Override
    public void setAppTrialActive(boolean active) {
        uiStatePrefs.putBoolean("is_app_trial_active", active);
    }

    @Override
    public boolean isSubscriptionScreenShown() {
        return uiStatePrefs.getBoolean("is_subscription_screen_shown");
    }

    @Override
    public Observable<Boolean> observeHellLockActive() {
        return RxUtils.fromSupplier(hellLockSubject, this::isHellLockActive);
    }

    @Override
    public void setNewBurglarPhotoCreated(boolean created) {
        uiStatePrefs.putBoolean("is_new_burglar_photo_created", created);
    }

    @Override
    public void reset() {
        // Writing null for last_currencies in the default preferences, not the UI state file,
        // clears that value; the tab index is stored as the fixed value 2, and no other UI flag is
        // touched.
        defaultPrefs.edit().putString("last_currencies", null).apply();
        uiStatePrefs.putInt("selected_main_screen_tab", 2);
    }
}
