/*
 * Supplies app-wide bindings that the generated factories wrap: a SyncSettings, the app's own
 * AppNavigator implementation and the config endpoint string. The first two methods build a new
 * object on each call.
 */
package com.cysavio.securephoto.injection;

import app.main.AppNavigator;
import cloud.rendalia.SyncSettings;
import app.settings.limits.UnlimitedLimits;

public final class AppModule {

    public final SyncSettings provideRepository() {
        return new UnlimitedLimits(false);
    }

    public final AppNavigator provideBilling() {
        return new com.cysavio.securephoto.navigation.AppNavigator();
    }

    public final String provideApiUrl() {
        return "https://config.example/app/json/android/securephoto/v1/config.json";
    }
}
