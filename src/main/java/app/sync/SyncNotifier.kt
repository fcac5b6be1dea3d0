/*
 * Posts sync notifications: one progress notification that keeps being replaced, and high-priority
 * alerts for sync events. On Android O and later, the constructor registers the two channels that
 * the builders name, so the object has to exist before anything is posted. Progress always goes
 * out under ID_SYNC, so each call replaces the last one. Events reuse ID_EVENTS, so a newer event
 * replaces an unread older one. buildForegroundNotification builds the same progress notification
 * without posting it.
 */
package app.sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.main.DrawableRes
import app.main.StringIds
import app.billing.state.loading.model.LoadingInfo
import app.billing.state.loading.model.StorageError
import app.billing.state.loading.model.SyncStatus

class SyncNotifier(private val context: Context) {

    companion object {
        /**
         * These strings are used as notification channel ids; the ID_ integers are the ids passed
         * to notify.
         */
        private const val GROUP_SYNC = "0"
        private const val GROUP_EVENT = "1"

        private const val ID_SYNC = 1
        private const val ID_EVENTS = 2
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notification channels exist only from API 26, and older versions have no channel to
        // register.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    GROUP_SYNC,
                    getString(StringIds.syncChannel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    GROUP_EVENT,
                    getString(StringIds.eventsChannel),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    private fun buildNotification(current: Int, total: Int, status: SyncStatus, progress: LoadingInfo?): NotificationCompat.Builder {
        // Share of the processed amount, in percent
        val percent = progress?.run {
            (if (this.total > 0) processed * 100 / this.total else 0L).toInt()
        } ?: 0

        return NotificationCompat.Builder(context, GROUP_SYNC).apply {
            setSmallIcon(getIconRes(status))
            setContentTitle(getString(StringIds.syncTitle))
            setContentText(getText(status, current, total))
            // The maximum is fixed at 100 so that percent maps straight to the bar position, and
            // without progress data the bar stays at 0.
            setProgress(100, percent, false)
        }
    }

    fun buildForegroundNotification(filesSyncState: SyncStatus, current: Int = 0, total: Int = 0): Notification {
        // Passes null progress, so this notification always shows an empty bar.
        return buildNotification(current, total, filesSyncState, null).build()
    }

    private fun getString(resourceId: Int): String {
        return context.getString(resourceId)
    }

    private fun getString(resourceId: Int, vararg args: Any): String {
        return context.getString(resourceId, *args)
    }

    private fun getIconRes(status: SyncStatus): Int {
        // This when has no else branch, so adding a SyncStatus value will not compile until it
        // gets a branch here and in getText.
        return when (status) {
            SyncStatus.UPLOAD, SyncStatus.REMOTE_DELETE -> {
                android.R.drawable.stat_sys_upload
            }
            SyncStatus.LOCAL_DELETE, SyncStatus.DOWNLOAD -> {
                android.R.drawable.stat_sys_download
            }
            SyncStatus.IDLE -> {
                DrawableRes.notificationIcon
            }
        }
    }

    private fun getText(status: SyncStatus, current: Int, total: Int): String {
        return when (status) {
            SyncStatus.UPLOAD -> {
                // current and total are passed as format arguments in that order, and the same
                // applies to the download text.
                getString(StringIds.uploadingFiles, current, total)
            }
            SyncStatus.REMOTE_DELETE -> {
                getString(StringIds.countingFiles)
            }
            SyncStatus.LOCAL_DELETE -> {
                getString(StringIds.preparingDownload)
            }
            SyncStatus.DOWNLOAD -> {
                getString(StringIds.downloadingFiles, current, total)
            }
            SyncStatus.IDLE -> {
                getString(StringIds.syncTitle)
            }
        }
    }

    fun showSyncEventNotification(syncEvent: StorageError) {
        NotificationCompat.Builder(context, GROUP_EVENT).apply {
            setContentTitle(context.getString(StringIds.syncEventTitle))
            setContentText(context.getString(StringIds.syncEventText))
            setSmallIcon(DrawableRes.notificationIcon)
            // The pattern waits 100 ms and then vibrates for 100 ms.
            setVibrate(longArrayOf(100, 100))
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // PRIORITY_HIGH sets urgency on devices without channels.
            priority = NotificationCompat.PRIORITY_HIGH
            // Removes the alert once the user taps it.
            setAutoCancel(true)
        }.build().also {
            notificationManager.notify(ID_EVENTS, it)
        }
    }

    fun showProgressNotification(filesSyncState: SyncStatus, current: Int = 0, total: Int = 0, progress: LoadingInfo? = null) {
        val n = buildNotification(current, total, filesSyncState, progress).build()
        // Always posts under ID_SYNC, so each update replaces the previous progress notification
        // instead of adding another one.
        notificationManager.notify(ID_SYNC, n)
    }

}
