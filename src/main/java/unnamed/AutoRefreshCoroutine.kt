/*
 * Checks stored timestamps against per-source settings and enqueues the playlists and EPG sources
 * that are due, without downloading anything. Settings and lists are read once with first(), so
 * each call works on a snapshot. Playlists go to syncScheduler with their total item count, and
 * EPG sources go to epgSyncer with their channel count.
 */
package unnamed

import android.util.Log
import androidx.work.ExistingWorkPolicy
import kotlinx.coroutines.flow.first
import tv.own.owntv.core.settings.EpgAutoRefresh
import tv.own.owntv.core.settings.PlaylistAutoRefresh

/**
 * Encola el refresh automático de las playlists y fuentes EPG cuyo
 * intervalo venció. Solo compara timestamps; no descarga nada.
 */
internal suspend fun HomeViewModel.autoRefresh(onAppStart: Boolean) {
    // Read once, so every source is compared against the same instant.
    val now = System.currentTimeMillis()
    // Without a current profile the function returns at once and nothing is enqueued, EPG sources
    // included.
    val profileId = currentProfileId() ?: return

    val playlistSettings = settingsRepository.playlistAutoRefresh().first()
    // Playlists without a stored entry fall back to the default setting below.
    run {
        val playlists = playlistRepository.observeForProfile(profileId).first()
        for (pl in playlists) {
            // Las playlists servidas desde el propio dispositivo no se refrescan.
            if (pl.url.startsWith("http://127.0.0.1:")) continue
            val setting = playlistSettings[pl.id] ?: PlaylistRefreshSetting.defaultSetting()
            val lastRefreshedAt = pl.lastRefreshedAt
            // For interval modes, a null lastRefreshedAt counts as 0, so a playlist that was never
            // refreshed is due at once. A null intervalMs becomes Long.MAX_VALUE and is never due.
            // For example, a 6 h interval (21,600,000 ms) last refreshed 7 h ago is due.
            val isDue = when (setting.mode) {
                PlaylistAutoRefresh.OFF -> false
                PlaylistAutoRefresh.ON_APP_START -> onAppStart
                else -> now - (lastRefreshedAt ?: 0L) >= (setting.intervalMs ?: Long.MAX_VALUE)
            }
            if (isDue) {
                val counts = contentCountRepository.countsFor(pl.id)
                Log.d(
                    "OwnTVHome",
                    "checkAutoRefresh playlist sourceId=${pl.id} mode=$setting — enqueuing",
                )
                syncScheduler.enqueueRefresh(
                    pl.id,
                    "auto_refresh",
                    pl.toSyncSource(),
                    counts.liveCount + counts.movieCount + counts.seriesCount,
                )
            }
        }
    }

    val epgValues = settingsRepository.epgAutoRefresh().first()
    // Sources with no entry default to OFF, so an empty map means no source can be due and the
    // source query is skipped.
    if (epgValues.isNotEmpty()) {
        for (epgSource in epgSourceRepository.getAll()) {
            val interval = epgValues[epgSource.id] ?: EpgAutoRefresh.OFF
            val lastRefreshedAt = epgSource.lastRefreshedAt
            val isDue = when (interval) {
                EpgAutoRefresh.OFF -> false
                EpgAutoRefresh.ON_APP_START -> onAppStart
                else -> now - (lastRefreshedAt ?: 0L) >= (interval.thresholdMs ?: Long.MAX_VALUE)
            }
            if (isDue) {
                val channelCount = epgChannelRepository.countChannels(listOf(epgSource.id))
                Log.d(
                    "OwnTVHome",
                    "checkAutoRefresh epg sourceId=${epgSource.id} mode=$interval — enqueuing",
                )
                // KEEP leaves any already pending unique work in place instead of replacing it.
                epgSyncer.enqueue(
                    epgSource.id,
                    "auto_refresh",
                    channelCount,
                    ExistingWorkPolicy.KEEP,
                )
            }
        }
    }

    // Al arrancar la app, además se rellena la EPG vacía.
    if (onAppStart) refillEmptyEpg()
}
