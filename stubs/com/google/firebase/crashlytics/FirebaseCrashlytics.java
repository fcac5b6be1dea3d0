// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs a
// Firebase project that does not exist here. Only the members the app calls
// (app/analytics/AnalyticsTracker.java): getInstance() and recordException(Throwable). Exceptions are
// written to the log instead of being reported.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null");
            return;
        }
        Log.e(TAG, "non-fatal exception", throwable);
    }
}
