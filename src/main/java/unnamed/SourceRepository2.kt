/*
 * Keeps source rows in a store and wraps each catalog sync so that the user's data survives it.
 * The XTREAM, M3U and STALKER builders each make a Channel and pass it to updateLastSync, which
 * inserts a new row and records the old id against the new one. syncSource serializes runSync on
 * globalSyncMutex when AppConfig is enabled. runSync then exports user data, runs the relay sync
 * on the IO dispatcher, relinks the export under the companion mutex, clears episode caches when
 * series changed, and on success notifies a post-sync listener. syncAllTypes clears every content
 * kind and its episode cache for one source id.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.model.SourceType

class SourceRepository2(
    private val store: SourceStore,
    private val userDataRelay: UserDataRelay,
    private val syncEngine: Coroutine,
    private val liveSource: LiveSource,
    private val movieSource: MovieDao,
    private val seriesSource: SeriesDaoHolder,
    private val episodeCache: EpisodeCache,
) {
    fun getSourceFlow(id: Long): QueryFlow = store.observe(id)

    /** The source rows (the store this repository writes; CatalogRefresher's name). */
    val sourceDao: SourceStore get() = store

    /**
     * Only the source row is deleted here; its live, movie and series rows are removed separately
     * by syncAllTypes.
     */
    suspend fun purgeSource(source: Channel) {
        store.delete(source)
    }

    // Inserts the source as a new row and records which old id it replaces.
    suspend fun updateLastSync(id: Long, source: Channel): Channel {
        val newId = store.insert(source)
        // The mapping is saved after the insert because it needs the generated id; for example,
        // old id 5 replaced by new row 12 stores SourceIdMapping(5, 12).
        store.saveIdMapping(SourceIdMapping(id, newId))
        return source.copy(id = newId)
    }

    suspend fun syncXtream(
        sourceId: Long,
        name: String,
        baseUrl: String,
        username: String,
        password: String,
        epgUrl: String?,
        userAgent: String?,
        verifyTls: Boolean,
        userDataKeySrc1: Boolean,
        userDataKeySrc2: Boolean,
        xtreamOption: Boolean,
    ): Channel {
        // No id is given to the Channel, so sourceId reaches only the id mapping in
        // updateLastSync.
        val src = Channel(name = name, type = SourceType.XTREAM, baseUrl = baseUrl, username = username, password = password, epgUrl = epgUrl, userAgent = userAgent, verifyTls = verifyTls, userDataKeySrc1 = userDataKeySrc1, userDataKeySrc2 = userDataKeySrc2, xtreamOption = xtreamOption)
        return updateLastSync(sourceId, src)
    }

    suspend fun syncM3u(sourceId: Long, name: String, playlistUrl: String, epgUrl: String?, userAgent: String?): Channel {
        // The playlist URL is stored in baseUrl; credentials, TLS and userDataKey flags are not
        // passed, so they take Channel's defaults.
        val src = Channel(name = name, type = SourceType.M3U, baseUrl = playlistUrl, epgUrl = epgUrl, userAgent = userAgent)
        return updateLastSync(sourceId, src)
    }

    suspend fun syncStalker(
        sourceId: Long,
        name: String,
        baseUrl: String,
        macAddress: String,
        serialNumber: String?,
        deviceId1: String?,
        deviceId2: String?,
        signature: String?,
        epgUrl: String?,
        verifyTls: Boolean,
        userDataKeySrc1: Boolean,
        userDataKeySrc2: Boolean,
    ): Channel {
        val src = Channel(
            name = name, type = SourceType.STALKER,
            baseUrl = baseUrl, macAddress = macAddress,
            serialNumber = serialNumber, deviceId1 = deviceId1,
            deviceId2 = deviceId2, signature = signature,
            epgUrl = epgUrl, verifyTls = verifyTls,
            userDataKeySrc1 = userDataKeySrc1,
            userDataKeySrc2 = userDataKeySrc2,
        )
        return updateLastSync(sourceId, src)
    }

    suspend fun syncAllTypes(sourceId: Long) {
        // Deletes catalog rows for all three content kinds, then clears the episode cache for each
        // of them; sourceId is used as given, with no id-mapping lookup.
        liveSource.deleteBySource(sourceId)
        movieSource.deleteBySource(sourceId)
        seriesSource.deleteBySource(sourceId)
        for (type in listOf(MediaType.LIVE, MediaType.MOVIE, MediaType.SERIES)) {
            episodeCache.clear(sourceId, type)
        }
    }

    suspend fun syncSource(
        source: Channel,
        contentTypes: CatalogState = CatalogState(),
        input: Boolean = false,
        userDataKeySrc1: CoroutineResumer,
    ): SyncResult {
        // With AppConfig disabled, calls run concurrently; otherwise calls sharing the mutex from
        // globalSyncMutex run one at a time.
        if (!AppConfig.isEnabled()) return runSync(source, contentTypes, input, userDataKeySrc1)
        return globalSyncMutex().withLock { runSync(source, contentTypes, input, userDataKeySrc1) }
    }

    suspend fun runSync(
        source: Channel,
        contentTypes: CatalogState,
        input: Boolean,
        userDataKeySrc1: CoroutineResumer,
    ): SyncResult {
        val t0 = SystemClock.elapsedRealtime()
        Log.i(
            TAG,
            "sync wrapper start sourceId=${source.id} type=${source.type} " +
                "contentTypes=$contentTypes"
        )

        // User data is exported before the catalog sync so it can be relinked afterwards.
        val tExportStart = SystemClock.elapsedRealtime()
        val sourceId = source.id
        // runCatching turns an export failure into a null export, so the sync still runs and the
        // later relink receives an empty JSONArray.
        val exportResult = runCatching {
            syncEngine.exportUserData(sourceId, setOf("fav", "his", "prog", "order", "sort", "member"))
        }

        exportResult.onSuccess { rows ->
            val typeCounts = buildMap<String, Int> {
                // Tallies rows per "t" value and skips entries that are not objects; for example,
                // rows with t values fav, fav and his give {fav=2, his=1}.
                for (i in 0 until rows.length()) {
                    val row = rows.optJSONObject(i) ?: continue
                    val t = row.optString("t") ?: continue
                    put(t, (get(t) ?: 0) + 1)
                }
            }
            val exportMs = SystemClock.elapsedRealtime() - tExportStart
            Log.i(
                TAG,
                "userData export sourceId=$sourceId rows=${rows.length()} " +
                    "types=$typeCounts ms=$exportMs"
            )
        }
        exportResult.onFailure { e ->
            val exportMs = SystemClock.elapsedRealtime() - tExportStart
            Log.w(TAG, "userData export failed sourceId=$sourceId ms=$exportMs", e)
        }
        val export = exportResult.getOrNull()

        val tCoreStart = SystemClock.elapsedRealtime()
        val result: SyncResult = try {
            // Only .first of the relay's result is used as the SyncResult.
            withContext(Dispatchers.IO) {
                userDataRelay.sync(source, contentTypes, input, userDataKeySrc1)
            }.first
        } catch (e: CancellationException) {
            // On cancellation, the export is relinked with purging off inside NonCancellable, so
            // the restore can still suspend in the cancelled coroutine; restore errors are only
            // logged, and the cancellation is rethrown.
            withContext(NonCancellable) {
                runCatching {
                    syncEngine.relink(export ?: JSONArray(), false)
                }.onFailure { restoreErr ->
                    Log.w(
                        TAG,
                        "userData cancel restore failed sourceId=${source.id}",
                        restoreErr,
                    )
                }.onSuccess {
                    Log.i(TAG, "userData cancel restore done sourceId=${source.id}")
                }
            }
            throw e
        }
        val tCore = SystemClock.elapsedRealtime()
        Log.i(
            TAG,
            "core sync sourceId=$sourceId result=${result.describe()} ms=${tCore - tCoreStart}"
        )

        // changed is contentTypes narrowed to this source; for example, a Success whose changed
        // set covers every type that supportedContentTypes returns sets removed to true, while any
        // non-Success result or a partial set keeps stale links.
        val changed = contentTypes.forSource(source)
        // A successful sync covering every content type of the source allows purging stale links.
        val removed = result is SyncResult.Success &&
            changed.coversAll(supportedContentTypes(source))
        val tCleanup = SystemClock.elapsedRealtime()
        // Relinking runs under the companion mutex shared by all instances; a failure is only
        // logged and does not alter the returned result.
        mutex.withLock {
            runCatching {
                val apply = export ?: JSONArray()
                syncEngine.relink(apply, removed)
            }.onSuccess {
                Log.i(
                    TAG,
                    "userData relink sourceId=$sourceId rows=${export?.length() ?: 0} " +
                        "purge=$removed ms=${SystemClock.elapsedRealtime() - tCleanup}"
                )
            }.onFailure { e ->
                Log.w(
                    TAG,
                    "userData relink failed sourceId=$sourceId ms=${SystemClock.elapsedRealtime() - tCleanup}",
                    e,
                )
            }
        }

        // Episode caches are invalidated only after a successful sync that included series, and a
        // failure there is only logged.
        if (result is SyncResult.Success && changed.includesSeries()) {
            runCatching {
                seriesSource.invalidateEpisodeCache(sourceId)
            }.onFailure { e ->
                Log.w(TAG, "episode cache invalidate failed sourceId=${source.id}", e)
            }
        }

        val t2 = SystemClock.elapsedRealtime()
        Log.i(
            TAG,
            "sync wrapper end sourceId=${source.id} result=${result.describe()} " +
                "totalMs=${t2 - t0}"
        )

        // The listener is skipped when AppConfig is disabled or the sync did not succeed. An
        // exception from it is logged and rethrown, so the caller sees it even though the catalog
        // sync and relink have already finished.
        if (!AppConfig.isEnabled() || result !is SyncResult.Success) return result
        try {
            postSyncListener()?.onSourceSynced(source, changed, result)
        } catch (e: Exception) {
            withContext(NonCancellable) {
                Log.w(TAG, "post-sync listener failed sourceId=${source.id}")
            }
            throw e
        }
        return result
    }

    companion object {
        private const val TAG = "SourceRepository"

        // Serializes user-data relinking across all repository instances.
        private val mutex = Mutex()
    }
}
