/*
 * After an optional five-second wait, records a live history entry for the requested channel under
 * the value from awaitTimestamp, then asks the library DAO to delete by that same value on the IO
 * dispatcher.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tv.own.owntv.core.model.MediaType

suspend fun ensurePlaying(request: CacheRequest, engine: LiveEngine, skipDelay: Boolean) {
    if (!skipDelay) delay(5000)
    // A null ends the call before anything is logged, recorded or deleted.
    val p = engine.awaitTimestamp() ?: return
    Log.d("OwnTVHome", "ensurePlaying history profile=$p channelId=${request.channelId}")
    try {
        engine.historyRepository.record(
            HistoryRecord(p, MediaType.LIVE, request.channelId, 0L, 17)
        )
    } catch (e: Throwable) {
        Log.w("OwnTVHome", "ensurePlaying history record failed channelId=${request.channelId} profile=$p", e)
    }
    // This runs even if recording failed, because the failure above is only logged.
    try {
        val dao = engine.libraryRepository.dao
        withContext(Dispatchers.IO) { dao.delete(p) }
    } catch (e: Throwable) {
        // Errors are ignored.
    }
}
