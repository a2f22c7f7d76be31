package tv.own.owntv

import android.content.Context
import androidx.work.ExistingWorkPolicy
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import kotlinx.coroutines.flow.StateFlow
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.launcher.LauncherWatchNextType
import tv.own.owntv.core.settings.SettingsRepository
import unnamed.CatalogIndex
import unnamed.CatalogStore
import unnamed.ChannelKeyMapper
import unnamed.EpgSyncer
import unnamed.GuideChannel
import unnamed.MetadataCache
import unnamed.MetadataStore
import unnamed.MoreViewModel
import unnamed.MovieHero
import unnamed.PlaylistStore
import unnamed.PreferenceStore
import unnamed.RefreshScheduler
import unnamed.SourceStore
import unnamed.StreamRepository
import unnamed.TrendingRepository
import unnamed.UserDataStore
import unnamed.VodDao
import unnamed.WatchNextPublisher
import unnamed.cr3
import unnamed.un2
import unnamed.pendingUserDataFile

/**
 * The types that the factories of ValueMapper's modules (DependencyFactory cases 3, 8, 9, 14, 20)
 * ask Koin for and that no binding of cases 11 and 12 gives (and the view models that the screens look up): each is bound here to what it is.
 */
val graphGapsModule = module {
    single<VodDao> { get<OwnTVDatabase>().historyDao() }
    single<CatalogIndex> { get<OwnTVDatabase>().providerCategoryDao() }
    single { UserDataStore(get(), pendingUserDataFile(get<Context>().filesDir)) }
    single { MetadataStore() }
    single { MetadataCache() }
    single { PlaylistStore() }
    single { PreferenceStore() }
    single { RefreshScheduler() }
    single<ChannelKeyMapper> { RegionGuideKeys(get(), get()) }
    // TrendingRefreshWorker's (the worker factory builds it from Koin).
    single { TrendingRepository() }
    single { CatalogStore() }
    // The view models that the More screen's sections look up in Koin (MoreComposables).
    viewModel { MoreViewModel(get(), get()) }
    // The settings model's home-rows refresher (its refresh, which RefreshCoroutine and the "Android TV home" switch run):
    // the launcher's Watch Next row.
    viewModel { StreamRepository(get(), get()).apply { setHomeRefresher(WatchNextPublisher(get(), watchNextEntries(get(), get()))) } }
}

/**
 * WatchNextPublisher's entries: the active profile's movies in progress as Home's "Continue watching" row has them
 * (HomeRepository: a saved position short of the end, on the profile's sources, at most 20), last played first (the
 * order of SortComparator's un2 kind), each a MovieHero of the movie's id, name and year (the line under the title that
 * MoviePlaybackRecorder gives the player) with its saved position and when that was saved.
 */
fun watchNextEntries(database: OwnTVDatabase, settings: SettingsRepository): () -> List<MovieHero> = {
    val profileId = (settings.activeProfileId as StateFlow<Long>).value
    database.openHelper.readableDatabase.query(
        "SELECT m.id, m.name, m.year, p.positionMs, p.updatedAt FROM playback_progress p INNER JOIN movies m ON m.id = p.itemId " +
            "WHERE p.profileId = ? AND p.mediaType = 'MOVIE' AND p.positionMs > 0 " +
            "AND (p.durationMs <= 0 OR p.positionMs < p.durationMs * 95 / 100) " +
            "AND m.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) ORDER BY p.updatedAt DESC LIMIT 20",
        arrayOf<Any?>(profileId, profileId),
    ).use { c ->
        val out = ArrayList<MovieHero>()
        while (c.moveToNext()) {
            val movie = cr3(c.getLong(0), c.getString(1), if (c.isNull(2)) null else c.getString(2))
            out.add(MovieHero(movie, un2(c.getLong(4), c.getLong(3), LauncherWatchNextType.CONTINUE)))
        }
        out
    }
}

/**
 * SyncUseCase's channel-to-guide mapping: a channel's guide key is the region that its XMLTV id's
 * country suffix names with its source ("bbc1.uk" of source 7 → "uk 7"; without one, "source 7"), and a key's guide is
 * brought up to date by the guide sync of every source whose channels carry that key.
 */
class RegionGuideKeys(private val sources: SourceStore, private val epgSyncer: EpgSyncer) : ChannelKeyMapper {
    override fun keyFor(channel: GuideChannel): String? = "${channel.region ?: "source"} ${channel.sourceId}"

    override suspend fun syncEntry(id: Long, key: String, region: String?, onProgress: (Int) -> Unit) {
        val channels = sources.loadChannels().filter { keyFor(it) == key }
        for (sourceId in channels.map { it.sourceId }.distinct()) {
            epgSyncer.enqueue(sourceId, "guide key $key", channels.count { it.sourceId == sourceId }, ExistingWorkPolicy.KEEP)
        }
        onProgress(100)
    }
}
