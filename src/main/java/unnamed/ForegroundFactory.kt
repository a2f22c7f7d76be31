package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import show.madar.owntv.R

/**
 * Builds the notification that the download worker shows while it runs in the foreground (Koin
 * singleton, given to DownloadWorker by the worker factory).
 */
class ForegroundFactory(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    /** Makes the notification channel once (Android 8 and later). */
    fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = appContext.getSystemService(NotificationManager::class.java) ?: return
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        appContext.getString(R.string.content_downloads_active),
                        NotificationManager.IMPORTANCE_LOW,
                    ),
                )
            }
        }
    }

    /** The ongoing notification: the item's title and its progress, indeterminate while unknown. */
    fun create(progress: DownloadProgress?): Notification {
        ensureChannel()
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(appContext.getString(R.string.content_downloads_active))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
        if (progress != null && progress.title.isNotEmpty()) builder.setContentText(progress.title)
        val percent = progress?.percent ?: -1
        if (percent >= 0) builder.setProgress(100, percent, false) else builder.setProgress(0, 0, true)
        return builder.build()
    }

    companion object {
        const val CHANNEL_ID = "downloads"
        const val NOTIFICATION_ID = 4101
    }
}

/** The worker's foreground info: [factory]'s notification for [progress] (null before the first report). */
fun foregroundInfo(context: Context, progress: DownloadProgress?, factory: ForegroundFactory): ForegroundInfo {
    val notification = factory.create(progress)
    return if (Build.VERSION.SDK_INT >= 29) {
        ForegroundInfo(ForegroundFactory.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    } else {
        ForegroundInfo(ForegroundFactory.NOTIFICATION_ID, notification)
    }
}
