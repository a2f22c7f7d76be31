package tv.own.owntv

import android.content.Context
import androidx.work.ExistingWorkPolicy
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.features.settings.DeleteSubtitlesViewModel
import tv.own.owntv.features.settings.OpenSubtitlesViewModel
import unnamed.BackupLocalSync
import unnamed.CatalogIndex
import unnamed.CatalogStore
import unnamed.ContentCountRepository
import unnamed.ChannelKeyMapper
import unnamed.EpgSyncer
import unnamed.GuideChannel
import unnamed.LocalSyncManager
import unnamed.MetadataCache
import unnamed.MetadataStore
import unnamed.MoreViewModel
import unnamed.OpenSubsClient
import unnamed.PairingSession
import unnamed.PlaylistStore
import unnamed.PreferenceStore
import unnamed.RefreshScheduler
import unnamed.SourceStore
import unnamed.StreamRepository
import unnamed.TrendingRepository
import unnamed.UserDataStore
import unnamed.VodDao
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
    // The account's profile switch (ProfileSyncCoroutine.kt) counts its source's rows through it.
    single { ContentCountRepository(get()) }
    // The view models that the More screen's sections look up in Koin (MoreComposables).
    viewModel { MoreViewModel(get(), get()) }
    viewModel { StreamRepository(get(), get()) }
    // The OPEN_SUBTITLES tab's login: the API's client (its own HTTP client, no API key: no file shows one; the
    // app's name as its user agent, a guess) and the view model over it.
    single { OpenSubsClient(null, null, "OwnTV") }
    viewModel { OpenSubtitlesViewModel(get(), get()) }
    viewModel { DeleteSubtitlesViewModel(get<OwnTVDatabase>().subtitleDao()) }
    // The More screen's Local sync page: this device's offer and the sync from a found device.
    single { BackupLocalSync(get()).let { LocalSyncManager(get(), it, it) } }
    viewModel { PairingSession(get()) }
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
