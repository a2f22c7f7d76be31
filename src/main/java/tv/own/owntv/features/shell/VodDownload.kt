package tv.own.owntv.features.shell

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.model.DownloadStatus
import tv.own.owntv.core.model.MediaType
import unnamed.BackgroundSyncManager
import unnamed.DownloadSink
import unnamed.SourceStore
import unnamed.SuspendFunction2

/**
 * A movie or episode of the Movies and Series areas whose download picker (the first commit's
 * ComposeUiHelper.SearchList) is open (job 16). Its one provider is the title's source, by name; it
 * is the picker's selected one while the title's download is queued or running.
 */
class VodDownload(
    val type: MediaType,
    val mediaId: Long,
    val seriesId: Long,
    val title: String,
    val posterUrl: String?,
    val provider: String,
    val active: Boolean,
) {
    val providers: List<String> get() = listOf(provider)

    val selectedId: String get() = if (active) provider else ""

    /**
     * The picker's isDownloadActive for a provider: queues the title's download through
     * BackgroundSyncManager.startDownload (which adds no second row for a title already queued,
     * running or complete) and answers whether its row is now there and not failed before this start
     * (none comes for a title without a link).
     */
    val isDownloadActive: SuspendFunction2 = object : SuspendFunction2 {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(first: Any?, second: Any?): Any? {
            val block: suspend () -> Boolean = { start() }
            return block.startCoroutineUninterceptedOrReturn(second as Continuation<Boolean>)
        }
    }

    private suspend fun start(): Boolean {
        val sink = GlobalContext.get().get<DownloadSink>(DownloadSink::class)
        val since = System.currentTimeMillis()
        // startDownload requires an image URL; none is held for a listed title.
        GlobalContext.get().get<BackgroundSyncManager>(BackgroundSyncManager::class)
            .startDownload(mediaId, type, seriesId, title, posterUrl, "", null, null)
        // The row is written on BackgroundSyncManager's scope.
        return withTimeoutOrNull(10_000L) {
            sink.observeAll().first { rows ->
                rows.any { it.mediaType == type && it.mediaId == mediaId && (it.status != DownloadStatus.FAILED || it.updatedAt >= since) }
            }
        } != null
    }

    companion object {
        /** Opens the picker of a title of source [sourceId] in [shown], once its source's name and its download's state are read. */
        @JvmStatic
        fun open(scope: CoroutineScope, shown: MutableStateFlow<VodDownload?>, type: MediaType, mediaId: Long, seriesId: Long,
                 sourceId: Long, title: String, posterUrl: String?) {
            scope.launch {
                val koin = GlobalContext.get()
                val provider = koin.get<SourceStore>(SourceStore::class).getSource(sourceId)?.name ?: ""
                val status = koin.get<DownloadSink>(DownloadSink::class).findByMedia(type, mediaId)?.status
                shown.value = VodDownload(type, mediaId, seriesId, title, posterUrl, provider,
                    status == DownloadStatus.QUEUED || status == DownloadStatus.RUNNING)
            }
        }
    }
}
