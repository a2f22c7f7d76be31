package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.first
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.settings.SettingsRepository
import tv.own.owntv.core.sync.work.CatalogSyncWorker

// HomeViewModel's collaborators under the names that its auto-refresh (AutoRefreshCoroutine.kt)
// calls them by, and the two small repositories it needs (JOBS 3: auto-refresh of a source).

/** The active profile's id, or null while no profile is active (the setting holds -1 then). */
suspend fun HomeViewModel.currentProfileId(): Long? = settings.activeProfileId.first().takeIf { it >= 0L }

/** The view model's settings. */
val HomeViewModel.settingsRepository: SettingsRepository get() = settings

/** Counts of a source's catalogue rows, over the app database. */
val HomeViewModel.contentCountRepository: ContentCountRepository get() = ContentCountRepository(database())

/** Queues a playlist's re-sync as background work ([CatalogSyncWorker]). */
val HomeViewModel.syncScheduler: SyncScheduler get() = SyncScheduler(guideSource.context)

/** The guide-only (XMLTV) sources. */
val HomeViewModel.epgSourceRepository: GuideSource get() = guideSource

/** The guide tables' DAO (the stored guide channels of a source). */
val HomeViewModel.epgChannelRepository: EpgDao get() = epgDao

/** Every guide source ([GuideSource.sources]). */
fun GuideSource.getAll(): List<EpgSettings> = sources()

/**
 * How many guide channels the sources have stored (table epg_channels); the guide worker keeps a
 * stored guide when a download comes back without channels.
 */
suspend fun EpgDao.countChannels(sourceIds: List<Long>): Int {
    if (sourceIds.isEmpty()) return 0
    val marks = sourceIds.joinToString(",") { "?" }
    return performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM epg_channels WHERE sourceId IN ($marks)").use { st ->
            sourceIds.forEachIndexed { i, id -> st.bindLong(i + 1, id) }
            if (st.step()) st.getLong(0).toInt() else 0
        }
    }
}

/** How many live channels, movies and series one source holds. */
data class ContentCounts(
    @JvmField val liveCount: Int,
    @JvmField val movieCount: Int,
    @JvmField val seriesCount: Int,
)

/** Counts a source's catalogue rows (channels, movies, series) in the app database. */
class ContentCountRepository(private val db: OwnTVDatabase) {
    suspend fun countsFor(sourceId: Long): ContentCounts =
        performSuspending(db, true, false) { connection ->
            fun count(table: String): Int =
                connection.prepare("SELECT COUNT(*) FROM $table WHERE sourceId = ?").use { st ->
                    st.bindLong(1, sourceId)
                    if (st.step()) st.getLong(0).toInt() else 0
                }
            ContentCounts(count("channels"), count("movies"), count("series"))
        }
}

/** Queues the re-sync of a playlist source as unique background work (see [CatalogSyncWorker.enqueue]). */
class SyncScheduler(context: Context) {
    private val context: Context = context.applicationContext ?: context

    /**
     * Queues the sync of [sourceId] over [scope]; [knownItems] is the number of rows stored for it
     * now. A sync already queued for the source stays.
     */
    fun enqueueRefresh(sourceId: Long, reason: String, scope: CatalogState, knownItems: Int) {
        CatalogSyncWorker.enqueue(context, sourceId, reason, scope, knownItems)
    }
}
