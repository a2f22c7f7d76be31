package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.concurrent.ConcurrentHashMap
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.settings.SettingsRepository

/**
 * The guide screen's model (job 4): the rows and time range it shows ([state], built by
 * ChannelGuideRefresher), the search text, the day paged to, the programmes loaded for the
 * range (per guide channel id, with [programmesVersion] bumped on each reload), and the guide-id
 * match suggestions the user accepts or dismisses.
 */
class EpgViewModel(
    val database: OwnTVDatabase,
    val preferences: SettingsRepository,
    val categoryRepository: CategoryRepository,
) : ViewModel() {
    val channelDao: ChannelDao get() = database.channelDao()
    val programmeDao: EpgDaoImpl get() = database.epgDao()
    val groupDao: GroupDaoImpl get() = database.groupDao()
    val sourceDao: SourceDao get() = database.sourceDao()
    /** Loads the programmes of the guide's time range (ChannelGuideRefresher). */
    val programmeRepository: GuideRepository by lazy { GuideRepository(programmeDao) }
    /** The guide-only (XMLTV) sources (Koin's GuideSource; ChannelGuideRefresher). */
    val epgSourceRepository: GuideSource by lazy { GlobalContext.get().get<GuideSource>() }
    /** The playlist sources (ChannelGuideRefresher: getSource, the profile's source ids). */
    val sourceRepository: SourceDao get() = sourceDao
    /** The guide's category filter per profile and content type. */
    val categoryFilterStore = CategoryFilterStore()
    /** The profile's favourite ids (the guide's favourites-first order and count). */
    val favoriteStore: FavoriteStore by lazy { FavoriteStore(database) }
    /** List preferences per profile id; a profile without an entry has no category restriction. */
    val playlistPreferences: MutableMap<Long, PlaylistPreferences> = ConcurrentHashMap()
    /** The custom group the guide is narrowed to (null: all channels), and the groups to pick from. */
    val selectedGroupId = MutableStateFlow<Long?>(null)
    val channelGroups = MutableStateFlow<List<ChannelGroup>>(emptyList())

    val state = MutableStateFlow(GuideUiState())

    /** The search text (setQuery). */
    @JvmField
    val query = MutableStateFlow("")
    val searchQuery: StateFlow<String> get() = query

    /** Guide channels suggested for channels that have no guide match yet. */
    @JvmField
    val suggestions = MutableStateFlow<List<Suggestion>>(emptyList())

    /** Guide ids the user accepted, per channel key (see [ChannelSettings.keyOf]). */
    val guideSettings = MutableStateFlow(ChannelSettings())

    /** The channel whose catch-up programme was picked last (its id). */
    @JvmField
    var pendingChannel: Long? = null

    /** 0 = today; other days span local midnight to midnight. */
    var dayOffset: Int = 0

    /** Sources served by the local catalog server (their channels are matched by name). */
    var localSourceIds: Set<Long> = emptySet()

    /** What the loaded programmes cover: range, source ids and the stored programme count. */
    var loadedRange: Pair<Long, Long>? = null
    var loadedSourceIds: List<Long>? = null
    var loadedProgrammeCount: Int = -1

    /** Programmes of the loaded range per guide channel id. */
    val programmes: MutableMap<String, List<CachedPage>> = java.util.concurrent.ConcurrentHashMap()

    /** Guide channels whose programmes were asked for outside the first load. */
    val requestedChannels: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val programmesVersion = MutableStateFlow(0)

    /** The playlist the guide shows: the active profile (null when none is chosen). */
    suspend fun currentPlaylistId(): Long? = preferences.activeProfileId.first()?.takeIf { it > 0L }

    fun setQuery(text: String) {
        query.value = text
    }

    /** Takes the suggested guide channel as the channel's guide id; its suggestions go. */
    fun acceptSuggestion(suggestion: Suggestion) {
        val key = ChannelSettings.keyOf(suggestion.target)
        val current = guideSettings.value
        guideSettings.value = ChannelSettings(
            current.guideIdOverrides + (key to suggestion.guideChannel.epgChannelId),
            current.timeOffsets,
        )
        dismissSuggestion(suggestion)
        refresh()
    }

    /** Drops every suggestion for the same channel (a new list, so the flow emits). */
    fun dismissSuggestion(suggestion: Suggestion) {
        suggestions.value = suggestions.value.filter { it.target.id != suggestion.target.id }
    }

    /** Rebuilds the rows (ChannelGuideRefresher.refresh). */
    fun refresh() {
        viewModelScope.launch { ChannelGuideRefresher(this@EpgViewModel).refresh() }
    }
}

/** A guide channel suggested for a channel that has no guide match ([score] 0..1, higher is closer). */
class Suggestion(
    @get:JvmName("target") val target: CacheRequest,
    val guideChannel: EpgChannelEntity,
    val score: Float,
)
