/*
 * Watches the lifecycle of every activity in the app to decide when the app must lock. It counts
 * started activities to detect the app going to the background and coming back. When the app
 * leaves, it stores the time in lock preferences; when the app returns and the configured delay
 * has passed, it locks. A separate count of resumed activities feeds the foreground subject,
 * which, combined with the interactor's ready state, switches the accelerometer on or off; a
 * face-down reading then launches another app and locks. skipNextStart keeps the start and stop
 * counts paired across configuration changes and suppressLock.
 */
package com.cysavio.secureapp.ui.common.lock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;

import app.prefs.SharedPreferencesHelper;
import app.shared.core.di.BaseComponents;
import app.security.flow.auth.AuthFlowController;
import app.sensor.AccelerometerMonitor;

import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity;
import com.cysavio.secureapp.ui.start.StartScreenActivity;

import io.card.payment.CardIOActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

/**
 * Handles lifecycle callbacks for all Activities within an application.
 */
public final class AppLockMonitor implements Application.ActivityLifecycleCallbacks {

    private final Context context;
    private final SharedPreferencesHelper lockPrefs;
    private final SharedPreferencesHelper settingsPrefs;
    private final AuthFlowController lockInteractor;
    private final AccelerometerMonitor accelerometer;
    private final CompositeDisposable disposables;

    /**
     * Starts false and tells whether at least one non-exempt activity is resumed; the constructor
     * combines it with the ready stream.
     */
    private final BehaviorSubject<Boolean> foreground = BehaviorSubject.createDefault(false);

    /**
     * Number of non-exempt activities currently resumed; the value sent to foreground is derived
     * from it.
     */
    private int resumedCount;
    /**
     * Set by suppressLock and cleared by the next onActivityStopped, so each call covers a single
     * stop.
     */
    private boolean lockSuppressed;
    /**
     * Subscription to the enabled state, made when the app returns with a CardIOActivity on top;
     * it is replaced on the next such start and disposed when that activity is destroyed for good.
     */
    private Disposable lockDisposable;
    /**
     * Set when a stop was ignored, so that the matching start is ignored too and startedCount
     * stays balanced.
     */
    private boolean skipNextStart;
    /**
     * Count of activities started but not yet stopped; reaching 1 means the app came to the
     * foreground and reaching 0 means it went to the background.
     */
    private int startedCount;

    public AppLockMonitor(Context context) {
        disposables = new CompositeDisposable();

        this.context = context;
        lockPrefs = new SharedPreferencesHelper(context.getSharedPreferences("lock_preferences", Context.MODE_PRIVATE));
        settingsPrefs = new SharedPreferencesHelper(context.getSharedPreferences("settings_preferences", Context.MODE_PRIVATE));

        lockInteractor = BaseComponents.getLockInteractor();
        accelerometer = new AccelerometerMonitor(context);

        // The accelerometer runs only while the interactor reports ready and an activity is in the
        // foreground, because the combiner ANDs the two values. Example: a pause followed by a
        // resume 300 ms later emits false and then true, and debounce delivers only the final true
        // after one quiet second.
        Observable<Boolean> shouldLock = Observable.combineLatest(
                lockInteractor.observeReady(),
                foreground,
                EnabledAndStartedCombiner.instance
        )
                .distinctUntilChanged() // filter out same state changes
                .debounce(1L, TimeUnit.SECONDS) // emit only after the state stays the same for 1 second
                .observeOn(AndroidSchedulers.mainThread()); // work in main thread

        disposables.add(shouldLock.subscribe(this::onSensorStateChanged));
    }

    /**
     * Skips lock handling for the next activity stop and start.
     */
    public void suppressLock() {
        lockSuppressed = true;
    }

    private boolean isExemptActivity(Activity activity) {
        return activity.getClass().getName().equals(StartScreenActivity.class.getName())
                || activity.getClass().getName().equals(InputPinActivity.class.getName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Pairs with the early return in onActivityStopped. Example: on rotation the stop is
        // ignored and this restart is skipped, so startedCount stays at 1.
        if (skipNextStart) {
            skipNextStart = false;
            return;
        }

        // The setting is in seconds; a value of 30 gives 30000 ms.
        long lockDelayMs = settingsPrefs.getInt("lock_delay_seconds") * 1000;

        // Only the change from zero to one started activity counts as returning to the app.
        if (++startedCount == 1) {
            // App became visible

            if (isExemptActivity(activity)) {
                // Returning through the start screen or the PIN screen skips the delay check, but
                // the count has already been incremented.
                return;
            }

            // When the app returns with the card scanner on top, a new subscription opens the PIN
            // screen each time the enabled state turns true, and it replaces any earlier
            // subscription.
            if (activity instanceof CardIOActivity) {
                if (lockDisposable != null && !lockDisposable.isDisposed()) {
                    lockDisposable.dispose();
                }

                Observable<Boolean> shouldLock = lockInteractor.observeEnabled()
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread());

                lockDisposable = shouldLock
                        .subscribe(this::onLockStateChanged);
            }

            // Lock when the app stayed in background longer than the lock delay
            long lastLockTime = lockPrefs.getLong("last_lock_time");

            // Example: with a delay of 30 s, leaving for 45 s gives 45000 > 30000, so lockSecurity
            // runs unless isRecordsEnabled returns true.
            if (System.currentTimeMillis() - lastLockTime > lockDelayMs && !lockInteractor.isRecordsEnabled()) {
                lockInteractor.lockSecurity();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isExemptActivity(activity)) {
            return;
        }

        // When one activity replaces another, the old one pauses first (false) and the new one
        // then resumes (true); the chain built in the constructor absorbs this brief change.
        foreground.onNext(++resumedCount > 0);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isExemptActivity(activity)) {
            return;
        }

        foreground.onNext(--resumedCount > 0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A rotation or a suppressed transition neither decrements startedCount nor records a
        // leave time.
        if (activity.isChangingConfigurations() || lockSuppressed) {
            lockSuppressed = false;
            skipNextStart = true;
            return;
        }

        // The decrement happens before the exemption check, so exempt activities still count
        // toward the total.
        if (--startedCount == 0) {
            if (isExemptActivity(activity)) {
                return;
            }

            // App went to background: remember the time
            lockPrefs.putLong("last_lock_time", System.currentTimeMillis());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroy caused by a configuration change is ignored, so the subscription survives
        // rotation.
        if (activity instanceof CardIOActivity && !activity.isChangingConfigurations()
                && lockDisposable != null) {
            lockDisposable.dispose();
            lockDisposable = null;
        }
    }

    // Device turned face down: open the configured app and lock
    private void onAccelerometerValueChanged(SensorEvent event) {
        // Z-axis acceleration near -9.8 m/s² means the screen faces the ground; the -8 threshold
        // leaves room for some tilt.
        if (event.values[2] < -8f) {
            final Handler handler = new Handler();
            // The launch is posted 100 ms later, while lockSecurity below runs at once, so the app
            // is locked before the other app opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The value is used as a package name; if no launch intent exists,
                        // getLaunchIntentForPackage returns null, startActivity then throws, and
                        // the empty catch swallows the exception.
                        String packageName = lockInteractor.getCurrentCode();

                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        context.startActivity(launchIntent);
                    } catch (Exception e) {
                    }
                }
            }, 100L);

            lockInteractor.lockSecurity();
        }
    }

    private void onLockStateChanged(boolean shouldLock) {
        if (shouldLock) {
            Intent intent = PinActivity.createIntent(context);
            // Starting an activity from a Context that is not an Activity requires NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // launch as a new task

            context.startActivity(intent);
        }
    }

    private void onSensorStateChanged(boolean enabled) {
        if (enabled) {
            // Called for each debounced, distinct value, so the sensor follows the combined state.
            accelerometer.start(this::onAccelerometerValueChanged);
        } else {
            accelerometer.stop();
        }
    }
}
