/*
 * Starts SyncService whenever the file sync manager reports a state other than IDLE.
 * observeSyncState subscribes to the manager's state stream. Each state then passes through a
 * bound function reference and a StateConsumer to notifyStateChanged, which calls
 * startSyncService. The subscription is stored, so later calls return early and do not add a
 * second subscriber.
 */
package com.cysavio.secureapp.infrastructure.services.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.billing.state.loading.FilesSyncManager;
import app.billing.state.loading.model.SyncStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SyncServiceStarter {
    /**
     * Set by the first successful observeSyncState call, and non-null from then on; nothing in
     * this class disposes it.
     */
    private Disposable subscription;
    private final Context context;
    private final FilesSyncManager<String> fileSyncInteractor;

    // Starts the sync service for every state other than IDLE
    private final void startSyncService(SyncStatus state) {
        if (state != SyncStatus.IDLE) {
            Intent intent = new Intent(this.context, SyncService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26, a service started while the app is in the background must go
                // through startForegroundService. The service must then call startForeground
                // promptly.
                this.context.startForegroundService(intent);
            } else {
                this.context.startService(intent);
            }

        }
    }

    public final void observeSyncState() {
        // The first call wins; repeated calls leave the existing subscription in place.
        if (this.subscription != null) {
            return;
        }
        Observable<SyncStatus> syncStates = this.fileSyncInteractor.observeSyncState();

        // Function reference bound to this starter. invoke casts the value to SyncStatus and
        // returns Unit, so StateConsumer's non-null check on the result passes.
        final class OnSyncStateChanged extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object state) {
                onSyncStateChanged((SyncStatus) state);
                return Unit.INSTANCE;
            }

            public final void onSyncStateChanged(SyncStatus p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                // receiver is the SyncServiceStarter passed to the constructor below.
                SyncServiceStarter.notifyStateChanged((SyncServiceStarter) receiver, p1);
            }

            OnSyncStateChanged(SyncServiceStarter starter) {
                super(1, starter, SyncServiceStarter.class, "onSyncStateChanged",
                        "onSyncStateChanged(Lapp/billing/state/loading/model/SyncStatus;)V",
                        0);
            }
        }

        OnSyncStateChanged onStateChanged = new OnSyncStateChanged(this);
        // The Disposable is stored so that the early return above can see it.
        this.subscription = syncStates.subscribe(new StateConsumer(onStateChanged));
    }

    public SyncServiceStarter(Context context, FilesSyncManager<String> fileSyncInteractor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileSyncInteractor, "fileSyncInteractor");
        this.context = context;
        this.fileSyncInteractor = fileSyncInteractor;
    }

    /**
     * Static bridge that the function reference calls; it forwards to the private
     * startSyncService.
     */
    public static final void notifyStateChanged(SyncServiceStarter starter, SyncStatus state) {
        starter.startSyncService(state);
    }
}
