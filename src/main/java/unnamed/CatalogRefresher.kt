/*
 * Runs an endless background loop that keeps one catalog source in step with the server. Each pass
 * waits for a token and profile, starts the server, finds the matching source, and imports either
 * every enabled type or only the types the catalog client reports as changed. A per-source
 * shared-preferences flag is set only after a successful import and forces a full import until
 * then. Failures other than cancellation are logged and retried after five minutes; otherwise the
 * next pass runs after one minute.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext
import tv.own.owntv.OwnTVApp
import tv.own.owntv.core.model.SourceType

class CatalogRefresher(
    private val repository: MadarBridgeServer,
    private val app: OwnTVApp,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(force: Boolean) {
        if (force) return
        while (true) {
            val api = repository.getApi()
            val profile = api.profile
            // The API is re-read on every pass, so a token or profile set later is picked up here.
            if (api.token == null || profile == null) {
                delay(10_000)
                continue
            }
            repository.startServer()
            val cacheFile = File(app.filesDir, "madar-$profile.m3u")
            val sources = GlobalContext.get().get<SourceStore>().observeAll().first()
            val source =
                sources.firstOrNull {
                    // A source matches either by this profile's cache file path or by the server
                    // playlist URL with the profile as username; the first match wins.
                    it.url == cacheFile.absolutePath ||
                        (it.url == repository.playlistUrl() && it.username == profile)
                }
            val lastSyncedAt = source?.lastSyncedAt
            if (source == null) {
                delay(10_000)
                continue
            }
            val prefs = app.getSharedPreferences("madar_native_catalog", Context.MODE_PRIVATE)
            val key = source.id.toString()
            val result =
                runCatching {
                    // A full import is due when the source was never imported or its last sync is at least 6 hours old.
                    val fullRefresh =
                        lastSyncedAt == null || !prefs.getBoolean(key, false) ||
                            System.currentTimeMillis() - lastSyncedAt >= 21_600_000L
                    // Example: a flagged source synced 7 hours ago gives 25,200,000 ms, which is
                    // at least 21,600,000, so the full path is taken.
                    val changes =
                        if (fullRefresh) {
                            CatalogChanges(source.liveEnabled, source.moviesEnabled, source.seriesEnabled)
                                .forType(source.type)
                        } else {
                            repository.catalogClient.checkChanges(source, profile)
                        }
                    // Nothing changed: skip the import.
                    if (changes.live || changes.movies || changes.series) {
                        val syncer = GlobalContext.get().get<SourceRepository2>()
                        val updatedSource =
                            source.copy(
                                type = SourceType.XTREAM,
                                url = repository.playlistUrl(),
                                username = profile,
                                password = repository.password,
                                managed = true,
                            )
                        // The upsert is skipped when the rewritten source equals the stored one,
                        // so unchanged sources cause no database write.
                        if (source != updatedSource) {
                            syncer.sourceDao.upsert(updatedSource)
                        }
                        // The third argument stays true until this source has completed an import,
                        // because the flag is written only after requireSuccess passes.
                        val syncResult =
                            syncer.sync(updatedSource, changes, !prefs.getBoolean(key, false)) { }
                        requireSuccess(syncResult)
                        prefs.edit().putBoolean(key, true).apply()
                    }
                }.onFailure {
                    // Cancellation is rethrown so the loop ends with its coroutine instead of
                    // being logged and retried.
                    if (it is CancellationException) throw it
                    Log.w("MADAR", "Catalog refresh failed", it)
                }
            // Longer pause after a failed refresh.
            delay(if (result.isFailure) 300_000 else 60_000)
        }
    }
}
