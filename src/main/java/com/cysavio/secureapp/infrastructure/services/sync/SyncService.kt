/*
 * Android foreground service that mirrors file sync progress in notifications. onCreate gets the
 * notifier and the sync manager, puts the service in the foreground with an idle notification, and
 * subscribes to the overall sync state and to remote file events. Each state change updates the
 * notification. Upload or download replaces a per-phase subscription, and idle disposes every
 * subscription and stops the service. All callbacks are observed on the main thread.
 */
package com.cysavio.secureapp.infrastructure.services.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.shared.core.di.BaseComponents
import app.billing.state.loading.FilesSyncManager
import app.billing.state.loading.model.SyncStatus
import app.task.queue.RunningState
import app.sync.SyncNotifier
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class SyncService : Service() {

    lateinit var notificationsDisplayer: SyncNotifier
    lateinit var fileSyncInteractor: FilesSyncManager<String>
    /**
     * Per-phase subscription, replaced each time upload or download begins; it is kept apart from
     * compositeDisposable so it can be swapped without ending the long-lived streams.
     */
    private var syncDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        notificationsDisplayer = BaseComponents.notificationsDisplayer()
        fileSyncInteractor = BaseComponents.fileSyncInteractor()

        startForeground(1, notificationsDisplayer.buildForegroundNotification(SyncStatus.IDLE))

        compositeDisposable.add(fileSyncInteractor.observeSyncState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSyncStateChanged))

        compositeDisposable.add(fileSyncInteractor.observeRemoteFilesStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(notificationsDisplayer::showSyncEventNotification))
    }

    override fun onDestroy() {
        super.onDestroy()
        syncDisposable?.dispose()
        compositeDisposable.dispose()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun onSyncStateChanged(state: SyncStatus) {
        // Idle ends the service: disposing here stops further callbacks, and the second dispose in
        // onDestroy has no further effect.
        if (state == SyncStatus.IDLE) {
            syncDisposable?.dispose()
            compositeDisposable.dispose()
            stopForeground(true)
            stopSelf()
            return
        }

        notificationsDisplayer.showProgressNotification(state)

        if (state == SyncStatus.UPLOAD || state == SyncStatus.DOWNLOAD) {
            // Drops the previous phase's subscription so that a switch from upload to download
            // never leaves two streams updating the notification.
            syncDisposable?.dispose()

            val queueStateSource = when(state) {
                SyncStatus.UPLOAD -> fileSyncInteractor.observeUploadTaskStates()
                SyncStatus.DOWNLOAD -> fileSyncInteractor.observeDownloadTaskStates()
                else -> throw IllegalStateException("unexpected state $state")
            }

            val loadingInfoSource = when (state) {
                SyncStatus.UPLOAD -> fileSyncInteractor.getRemoteLoadingInfo(null)
                SyncStatus.DOWNLOAD -> fileSyncInteractor.getRemoteFileDownload(null)
                else -> throw IllegalStateException("unexpected state $state")
            }

            // combineLatest waits until both sources have emitted once, then pairs each new value
            // with the latest value of the other. Only RunningState values refresh progress, for
            // example finished 3 of total 10.
            syncDisposable = Observables.combineLatest(queueStateSource, loadingInfoSource) { queueState, loadingInfo -> queueState to loadingInfo }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (queueState, loadingInfo) ->
                    if (queueState is RunningState) {
                        notificationsDisplayer.showProgressNotification(state, queueState.finished, queueState.total, loadingInfo)
                    }
                }
        }
    }
}
