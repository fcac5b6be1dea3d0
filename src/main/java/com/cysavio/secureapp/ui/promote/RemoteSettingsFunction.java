/*
 * Wraps PromoScreenView.applyRemoteSettings as a one-argument Function1 bound to a given view, so
 * each RemoteSettings emission is applied to it.
 */
package com.cysavio.secureapp.ui.promote;

import app.settings.remote2.RemoteSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to PromoScreenView.applyRemoteSettings
final class RemoteSettingsFunction extends FunctionReferenceImpl implements Function1 {
    RemoteSettingsFunction(PromoScreenView promoScreenView) {
        super(1, promoScreenView, PromoScreenView.class, "applyRemoteSettings", "applyRemoteSettings(Lcom/cysavio/secureapp/domain/models/settings/RemoteSettings;)V", 0);
    }

    public final void applyRemoteSettings2(RemoteSettings remoteSettings) {
        ((PromoScreenView) receiver).applyRemoteSettings(remoteSettings);
    }

    @Override
    public Unit invoke(Object remoteSettings) {
        // Casts the raw argument to RemoteSettings, so another type fails with ClassCastException;
        // the Unit result satisfies Function1.
        applyRemoteSettings2((RemoteSettings) remoteSettings);
        return Unit.INSTANCE;
    }
}
