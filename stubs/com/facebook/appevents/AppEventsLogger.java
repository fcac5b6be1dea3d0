// Stand-in for Facebook's AppEventsLogger (com.facebook.android:facebook-core). The served SDK needs the
// old support library and its own init provider with an app id, and sends events to Facebook's servers;
// none of that is had here. Only the members the app calls (app/analytics/AnalyticsTracker.java):
// newLogger(Context) and logEvent(String). Events are written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public final class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        Log.i(TAG, packageName + ": " + eventName);
    }
}
