/*
 * Predicate that passes only false connectivity values, so that ConnectivitySyncTrigger keeps just
 * the disconnect events. A null Boolean throws instead of being tested.
 */
package com.cysavio.secureapp.infrastructure.services.sync;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class ConnectivitySyncTrigger$Disconnected<T> implements Predicate<Boolean> {
    public static final ConnectivitySyncTrigger$Disconnected INSTANCE = new ConnectivitySyncTrigger$Disconnected();

    @Override
    public final boolean test(Boolean connected) {
        Intrinsics.checkNotNullParameter(connected, "connected");
        // XOR with true negates the flag.
        return connected ^ true;
    }
}
