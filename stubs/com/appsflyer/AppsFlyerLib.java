// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves at a
// version with the API the app calls. Only the members the app calls (com/cysavio/securephoto/App.java):
// getInstance(), init(String, AppsFlyerConversionListener, Context) and startTracking(Application).
// There is no attribution server here: tracking is only recorded in the log.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean tracking;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        Log.i(TAG, "init" + (devKey == null || devKey.isEmpty() ? " without a dev key" : ""));
        return this;
    }

    public synchronized void startTracking(Application application) {
        if (devKey == null || devKey.isEmpty()) {
            Log.w(TAG, "startTracking: no dev key, nothing is tracked");
            return;
        }
        if (!tracking) {
            tracking = true;
            Log.i(TAG, "tracking started for " + application.getPackageName());
        }
    }
}
