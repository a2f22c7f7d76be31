package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.coroutineScope
import org.koin.core.context.GlobalContext
import tv.own.owntv.OwnTVApp

/** Takes a download over instead of the plain HTTP fetch; a null result hands it back to HTTP. */
fun interface DownloadHandler {
    suspend fun download(download: DownloadState, destination: File, progress: CoroutineResumer): Boolean?
}

/** Where a [DownloadHandler] is installed; [DownloadManager] asks it before each HTTP fetch. */
object DownloadHooks {
    @Volatile
    private var installed: DownloadHandler? = null

    /** The installed handler, else the licensed downloads of the account's catalog bridge. */
    @JvmStatic
    fun handler(): DownloadHandler? = installed ?: LicensedDownloadHandler

    @JvmStatic
    fun install(handler: DownloadHandler?) {
        installed = handler
    }
}

/**
 * The licensed, chunked download of an item of the account's catalog bridge: OfflineDownloadTask
 * over the account session, whose WatchlistSyncResolver finds the bridge profile and item of the
 * download. Any other download (no bridge link) gets null and goes to the plain HTTP fetch; so does
 * every download while the app (OwnTVApp with its Koin graph) is not running.
 */
object LicensedDownloadHandler : DownloadHandler {
    override suspend fun download(download: DownloadState, destination: File, progress: CoroutineResumer): Boolean? {
        val app = GlobalContext.getOrNull()?.getOrNull<Context>() as? OwnTVApp ?: return null
        val resolver = WatchlistSyncResolver(app, NativeSession.getInstance(app))
        return coroutineScope { OfflineDownloadTask(resolver, download, destination, progress).invoke(this) }
    }
}
