package unnamed

import android.os.SystemClock
import android.util.Log
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Loads a portal's channel list, first trying one bulk request and otherwise paging through each
 * genre; every channel, from either path, is handed to a PortalChannelSink built in run.
 */
class ChannelSyncJob (
    private val repository: StalkerRepository,
    private val credentials: StalkerCredentials,
    private val tag: String,
    private val genres: List<PortalChannel>,
    private val channel: Channel,
    private val settings: Ref.IntRef,
    private val failures: ArrayList<*>,
    private val params: Map<*, *>,
    private val cursor: CoroutineContext,
    private val failureCount: AtomicInteger,
) {
    suspend fun run(callback: Function2<*, *, *>) {
        val sink = PortalChannelSink(channel, settings, failures, callback, params)
        val bulkFetchStart = SystemClock.elapsedRealtime()
        // CancellationException is rethrown so that cancelling the job is never swallowed; any
        // other exception yields null, which sends control to the per-genre path.
        val bulkChannels: List<PortalChannel>? = try {
            repository.client.withAuth(credentials, AllChannelsRequest(repository, credentials))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("SyncManager", "$tag get_all_channels failed (${e.message}) — falling back to per-genre paging",)
            null
        }
        var declaredTotal = 0
        if (!bulkChannels.isNullOrEmpty()) {
            try {
                // The probe reads page 1 of genre "*" only for its totalItems; if the probe fails,
                // declaredTotal stays 0, so any non-empty dump is accepted.
                declaredTotal = repository.fetchPage(credentials, "*", 1).totalItems
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("SyncManager", "$tag bulk verification probe failed (${e.message}) — " + "accepting dump unverified",)
            }
        }
        // A dump that is null, empty or shorter than the declared total is discarded; for example,
        // 900 bulk channels against a declared 1000 triggers paging.
        if (bulkChannels.isNullOrEmpty() || bulkChannels.size < declaredTotal) {
            if (!bulkChannels.isNullOrEmpty()) {
                Log.w("SyncManager", "$tag get_all_channels truncated " + "count=${bulkChannels.size} declaredTotal=$declaredTotal — falling back to per-genre paging",)
            }
            Log.i("SyncManager", "$tag per-genre fallback begin genres=${genres.size}")
            genres.forEachIndexed { index, genre ->
                cursor.ensureActive()
                val firstPage = try {
                    repository.fetchPage(credentials, genre.id, 1)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    failureCount.incrementAndGet()
                    Log.w("SyncManager", "$tag genre=${genre.id} page1 failed (${e.message})")
                    // A failed first page counts one failure and skips only this genre; the
                    // remaining genres still run.
                    return@forEachIndexed
                }
                for (item in firstPage.channels) {
                    // Paged channels carry their genre id, while bulk channels are sent with a
                    // null genre.
                    sink(item, genre.id)
                }
                val total = firstPage.totalItems
                // If the portal reports no positive page size, the size of page 1 is used; if that
                // page is also empty, maxPer is 0 and pages becomes 1.
                val maxPer = firstPage.maxPageItems.takeIf { it > 0 } ?: firstPage.channels.size
                // This is ceiling division: for total 95 and maxPer 20, (95 + 19) / 20 gives 5
                // pages.
                var pages = if (maxPer > 0) (total + maxPer - 1) / maxPer else 1
                // Hard cap on the number of pages fetched per genre
                if (pages > 5000) {
                    pages = 5000
                }
                Log.i("SyncManager", "$tag genre ${index + 1}/${genres.size} id=${genre.id} '${genre.title}' total=$total maxPer=$maxPer pages=$pages")
                val nextPage = Ref.IntRef()
                nextPage.element = 2
                // Remaining pages are fetched in batches ending at most five pages past the current one
                while (nextPage.element <= pages) {
                    cursor.ensureActive()
                    // The batch end is inclusive, so one batch spans up to six pages: with
                    // nextPage 2 and 50 pages, batchEnd is 7 and the next batch starts at 8.
                    val batchEnd = min(nextPage.element + 5, pages)
                    // coroutineScope returns only after the whole batch completes, so pages reach
                    // the sink in batch order.
                    val results = coroutineScope(PageBatchFetch(nextPage, batchEnd, repository, credentials, genre, failureCount, tag))
                    for (page in results) {
                        // Null entries in the batch results are skipped.
                        if (page != null) {
                            for (item in page.channels) {
                                sink(item, genre.id)
                            }
                        }
                    }
                    nextPage.element = batchEnd + 1
                }
            }
            // Returning here keeps the bulk loop below from running after paging.
            return
        }
        Log.i("SyncManager", "$tag get_all_channels ok count=${bulkChannels.size} " + "declaredTotal=$declaredTotal ms=${SystemClock.elapsedRealtime() - bulkFetchStart}",)
        for (item in bulkChannels) {
            sink(item, null)
        }
    }
}
