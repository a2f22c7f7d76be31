package unnamed

import java.io.File

/** Takes a download over instead of the plain HTTP fetch; a null result hands it back to HTTP. */
fun interface DownloadHandler {
    suspend fun download(download: DownloadState, destination: File, progress: CoroutineResumer): Boolean?
}

/** Where a [DownloadHandler] is installed; [DownloadManager] asks it before each HTTP fetch. */
object DownloadHooks {
    @Volatile
    private var installed: DownloadHandler? = null

    @JvmStatic
    fun handler(): DownloadHandler? = installed

    @JvmStatic
    fun install(handler: DownloadHandler?) {
        installed = handler
    }
}
