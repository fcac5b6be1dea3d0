/*
 * Acts as a LoadingSource that signals when a sync should stop and whether one may start, based on
 * network state and the PreferenceStore's isSyncByWifi flag. observeStopEvents turns the network
 * observer's Boolean stream into TRIGGER events, one for each false value. isLaunchAllowed does
 * not use that stream; when the setting is on, it queries the active network directly at the
 * moment of the call.
 */
package com.cysavio.secureapp.infrastructure.services.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.network.NetworkObserverKt;
import app.billing.state.loading.source.LoadingSource;
import cloud.rendalia.PreferenceStore;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits a stop event on each loss of connectivity. In safe mode it allows a launch only while on
 * Wi-Fi.
 */
public final class ConnectivitySyncTrigger implements LoadingSource {
    /**
     * Used both to build the network observer and to query the permission state and
     * ConnectivityManager.
     */
    private final Context context;
    private final PreferenceStore settingsRepository;

    private final Observable<Boolean> observeConnectivity() {
        return NetworkObserverKt.observeNetwork(this.context, 1);
    }

    // True only when the active network is Wi-Fi (transport / network type 1)
    private final boolean isNetworkAvailable() {
        // ConnectivityManager queries throw a SecurityException without ACCESS_NETWORK_STATE, so a
        // missing permission just reports false; 0 is PERMISSION_GRANTED.
        boolean permissionGranted = ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_NETWORK_STATE") == 0;
        if (!permissionGranted) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
            boolean result = false;
            // getSystemService may return null; that case also counts as not on Wi-Fi.
            if (connectivityManager == null) {
                return result;
            } else {
                boolean onWifi;
                // getActiveNetwork and getNetworkCapabilities exist from API 23 on; older devices
                // use the NetworkInfo path below.
                if (Build.VERSION.SDK_INT >= 23) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    // A missing active network, or missing capabilities for it, both yield false.
                    if (activeNetwork == null) {
                        return result;
                    }

                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities == null) {
                        return result;
                    }

                    onWifi = networkCapabilities.hasTransport(1);
                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // On the older path the network must also be connected, not merely present.
                    onWifi = networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == 1;
                }

                return onWifi;
            }
        }
    }

    @Override
    public Observable<Object> observeStopEvents() {
        // Connected values are dropped, and each false value becomes exactly one TRIGGER.
        Observable<Object> triggers = this.observeConnectivity().filter(ConnectivitySyncTrigger$Disconnected.INSTANCE).map(ConnectivitySyncTrigger$ToTrigger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(triggers, "getConnectionStatusObser…         .map { TRIGGER }");
        return triggers;
    }

    @Override
    public boolean isLaunchAllowed() {
        // Without the Wi-Fi-only setting this always returns true. With it, the network is checked
        // afresh on each call.
        return this.settingsRepository.isSyncByWifi() ? this.isNetworkAvailable() : true;
    }

    /**
     * Both arguments are required; a null throws.
     */
    public ConnectivitySyncTrigger(Context context, PreferenceStore settingsRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.context = context;
        this.settingsRepository = settingsRepository;
    }
}
