/*
 * Maps every Boolean it receives to the SyncEvents.TRIGGER constant and discards the Boolean
 * itself. Placed after the Disconnected filter, it turns each disconnect into one trigger.
 */
package com.cysavio.secureapp.infrastructure.services.sync;

import com.cysavio.secureapp.domain.SyncEvents;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConnectivitySyncTrigger$ToTrigger<T, R> implements Function<Boolean, Object> {
    public static final ConnectivitySyncTrigger$ToTrigger INSTANCE = new ConnectivitySyncTrigger$ToTrigger();

    @Override
    public final Object apply(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SyncEvents.TRIGGER;
    }
}
