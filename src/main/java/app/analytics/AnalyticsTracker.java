/*
 * Reports app events and caught exceptions to analytics services: each event name goes to both
 * Firebase Analytics and the Facebook app-events logger, while exceptions go to Firebase
 * Crashlytics as non-fatal reports.
 */
package app.analytics;

import android.content.Context;

import app.mvp.view.PresenterView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AnalyticsTracker implements PresenterView {

    private final FirebaseAnalytics firebaseAnalytics;
    private final AppEventsLogger appEvents;

    public AnalyticsTracker(Context context) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        this.firebaseAnalytics = instance;
        this.appEvents = AppEventsLogger.newLogger(context);
    }

    @Override
    public void initialize() {
        // Left blank intentionally
    }

    @Override
    public void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public void logEvent(String eventName) {
        // Passing null sends the event with no parameters, and the same name is then logged to the
        // second logger, so each call yields one event in each.
        firebaseAnalytics.logEvent(eventName, null);
        appEvents.logEvent(eventName);
    }
}
