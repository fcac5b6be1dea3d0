// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which needs Google Play
// services and a Firebase project, neither of which exists here. Only the members the app calls
// (app/analytics/AnalyticsTracker.java): getInstance(Context) and logEvent(String, Bundle). Events are
// written to the log instead of being sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + (params != null ? " " + params : ""));
    }
}
