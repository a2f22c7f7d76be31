/*
 * Builds the home screen state for the active profile and drives the hero row's video preview
 * through a shared HeroPreviewEngine. Three triggers lead to refreshHome: a change of active
 * profile id, a signal on refreshChannel, and TableChangeObserver, which runs on each loadingFlag
 * value. Each trigger first resolves the active profile. refreshHome loads the home data and,
 * while the profile is unchanged, keeps the selected hero, the row index and the cached details
 * and artwork. It may then launch loadRecommendedRow, which writes up to five series matched from
 * the remote "for_you" row, but only if no other profile has become active in the meantime.
 * buildHeroPreview reuses the engine's player only while the user agent, extra headers and decoder
 * choice stay the same.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.features.home.ContinueAction
import tv.own.owntv.features.home.ContinueKind
import tv.own.owntv.player.HeroPreviewEngine
import tv.own.owntv.player.HeroPreviewEngine.State
import unnamed.HeroItem.LiveHero
import unnamed.HeroItem.MovieHero
import unnamed.HeroItem.SeriesHero

/**
 * The opt-in is required by mapLatest, which currentProfile uses.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeViewModel2(
    val context: Context,
    val remoteSource: HomeRepository,
    val movieRepository: MovieRepository,
    val episodeRepository: SeriesRepository,
    val liveRepository: ChannelRepository,
    val clock: SourceRepository,
    val sourceStore: SourceDao,
    val profileSession: ProfileSettings,
    val scheduler: ProfileRepository,
    val heroPreviewEngine: HeroPreviewEngine,
    val rowStore: RowStore,
    val progressDao: ProgressDao,
    val imageRepository: MetadataRepository,
    val artworkRepository: ArtworkRepository,
    val database: OwnTVDatabase
) : ViewModel() {
    /**
     * Wall-clock milliseconds at which loadRecommendedRow last started. Because it starts at 0,
     * the first check in refreshHome always passes the 15-minute gate.
     */
    var lastRefreshTime = 0L

    val homeState = MutableStateFlow(HomeUiState())
    /**
     * Each value is passed to TableChangeObserver under collectLatest, so a new value cancels the
     * run started for the previous value.
     */
    val loadingFlag = MutableStateFlow(false)

    /**
     * A value of -1 means no profile has been loaded yet. The field is set only after loadHome
     * returns for a profile that is still active, and refreshHome compares against it to decide
     * whether to keep the previous state.
     */
    var lastRequestedProfile = -1L
    /**
     * The profile for which loadRecommendedRow last started. Together with lastRefreshTime it sets
     * the throttle for the recommended row.
     */
    var lastRefreshedProfile = -1L

    val uiState = homeState.asStateFlow()
    /**
     * With no replay, two buffered slots and DROP_OLDEST, emitting never suspends, and a burst of
     * requests collapses into at most two queued refreshes. The tables' writes send Unit, SectionPlaybackCoroutine mode 1
     * the profile's id.
     */
    val refreshChannel = MutableSharedFlow<Any?>(0, 2, BufferOverflow.DROP_OLDEST)

    init {
        // collectLatest cancels an in-flight refresh for the old profile when the id changes. A
        // negative id, or one that does not resolve, skips the refresh.
        viewModelScope.launch {
            profileSession.activeProfileIdFlow().collectLatest {
                val profileId = resolveResumeProfile() ?: return@collectLatest
                refreshHome(profileId)
            }
        }
        viewModelScope.launch {
            // Plain collect runs queued refreshes one after another instead of cancelling them.
            refreshChannel.collect {
                val profileId = resolveResumeProfile() ?: return@collect
                refreshHome(profileId)
            }
        }
        viewModelScope.launch {
            // Only disabling previews acts here. Turning them back on is picked up by
            // heroPreviewActive.
            profileSession.heroPreviewEnabledFlow().collect { enabled ->
                if (!enabled) stopHeroPreview()
            }
        }
        viewModelScope.launch {
            // While the home screen is visible, the home tables' writes ask for a refresh.
            loadingFlag.collectLatest { TableChangeObserver(this@HomeViewModel2)(it) }
        }
    }

    /**
     * Negative ids map to null. WhileSubscribed(5000) keeps the upstream alive for five seconds
     * after the last subscriber leaves.
     */
    val currentProfile = profileSession.activeProfileIdFlow()
        .mapLatest { id -> if (id < 0L) null else profileIdFor(scheduler, id) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /** The flag that ViewActionTask case 8 clears before its callback; no file reads it. */
    @JvmField val continueLoading = FlowField(false)

    val heroFocused = MutableStateFlow(false)
    val heroEnabled = MutableStateFlow(true)
    val resumeProgress = MutableStateFlow(0L)

    val progressMap = LinkedHashSet<String>()
    val progressTimestamps = LinkedHashSet<String>()
    val resumeProgressFlow = resumeProgress.asStateFlow()

    /**
     * True only when all four inputs hold. For example, a focused and enabled hero with previews
     * on still gives false while heroItems is empty.
     */
    val heroPreviewActive = combine(
        heroFocused,
        heroEnabled,
        profileSession.heroPreviewEnabledFlow(),
        homeState
    ) { focused, enabled, previewsOn, state ->
        focused && enabled && previewsOn && state.heroItems.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Reads the current id once through first(). Callers compare the result with the id they
     * started with to discard work that belongs to a profile that is no longer active.
     */
    suspend fun resolveResumeProfile(): Long? {
        val id = profileSession.activeProfileIdFlow().first()
        if (id < 0L) return null
        return profileIdFor(scheduler, id)
    }

    /**
     * A movie without details gives null. A blank overview becomes null, backdrops use the "w1280"
     * size, and logos use the original size.
     */
    suspend fun loadHeroDetails(item: HeroItem): HeroDetails? {
        return when (item) {
            is MovieHero -> {
                val details = imageRepository.movieDetails(item.movie) ?: return null
                val overview = details.overview
                HeroDetails(
                    imageUrl(details.backdropPath, "w1280"),
                    originalImageUrl(details.logoPath),
                    if (overview != null && !overview.isBlank()) overview else null
                )
            }
            is SeriesHero -> {
                val show = imageRepository.showDetails(item.series)
                val showOverview = show?.overview
                // Episode details are only needed when the show has no overview of its own.
                val episode = if (showOverview != null && !showOverview.isBlank()) {
                    null
                } else {
                    imageRepository.episodeDetails(item.series, item.episode)
                }
                // Null only when both lookups fail. If either one returns something, partial
                // details are still built.
                if (show == null && episode == null) return null
                // Backdrop order: show backdrop, then episode backdrop, then episode still.
                val backdrop = imageUrl(show?.backdropPath, "w1280")
                    ?: imageUrl(episode?.backdropPath ?: episode?.stillPath, "w1280")
                val logo = originalImageUrl(show?.logoPath)
                val overview = show?.overview?.takeIf { !it.isBlank() }
                    ?: episode?.overview?.takeIf { !it.isBlank() }
                HeroDetails(backdrop, logo, overview)
            }
            is LiveHero -> null
        }
    }

    suspend fun refreshHome(profileId: Long) {
        val sameProfile = lastRequestedProfile == profileId
        // On a profile change the state is emptied at once, so the old profile's rows do not show
        // while loadHome runs.
        val previous = if (sameProfile) homeState.value else HomeUiState()
        if (!sameProfile) {
            homeState.value = HomeUiState()
        }
        val data = remoteSource.loadHome(profileId)
        // The profile changed during the load, so the result is dropped and lastRequestedProfile
        // stays as it was.
        if (resolveResumeProfile() != profileId) return

        lastRequestedProfile = profileId
        val selectedKey = previous.heroItems.getOrNull(previous.activeHeroIndex)?.let { heroKey(it) }
        val lastRow = data.rows.size - 1
        // Clamps to the new row count. Index 4 with 3 rows gives lastRow 2, so the result is 2.
        // With zero rows, lastRow is -1 and the range collapses to 0..0.
        val rowIndex = previous.activeTrendingIndex.coerceIn(0, if (lastRow < 0) 0 else lastRow)
        // This is -1 when the previously selected hero is gone, which falls back to hero 0.
        val heroIndex = data.heroItems.indexOfFirst { heroKey(it) == selectedKey }
        // Keep only the cached details whose items are still on screen.
        val heroDetails = previous.heroMetadata.filterKeys { key ->
            data.heroItems.any { heroKey(it) == key }
        }
        val episodeArtwork = previous.continuationArtwork.filterKeys { key ->
            data.continueEpisodes.any { it.key == key }
        }
        // recommendedSeries is carried over from previous, so the "for you" row stays until
        // loadRecommendedRow replaces it. After a profile switch, previous is empty.
        homeState.value = HomeUiState(
            data.rows,
            rowIndex,
            data.headline,
            data.rowLabels,
            data.heroItems,
            if (heroIndex < 0) 0 else heroIndex,
            data.continueWatching,
            data.continueEpisodes,
            heroDetails,
            episodeArtwork,
            data.recentlyAdded,
            data.movies,
            data.series,
            data.channels,
            previous.recommendedSeries,
            data.stats,
            data.primarySection,
            data.secondarySection,
            false
        )
        traceMark("home-data")
        // The "for you" row is refreshed at most every 15 minutes per profile.
        if (System.currentTimeMillis() - lastRefreshTime <= 900000L && lastRefreshedProfile == profileId) {
            return
        }
        // Launched in viewModelScope rather than awaited. refreshHome therefore returns without
        // waiting on the network, and the collectLatest cancellation of refreshHome does not
        // cancel this job.
        viewModelScope.launch { loadRecommendedRow(profileId) }
    }

    suspend fun loadRecommendedRow(profileId: Long) {
        // Recorded before any network call, so a failed or early-exiting attempt still counts
        // toward the 15-minute window.
        lastRefreshedProfile = profileId
        lastRefreshTime = System.currentTimeMillis()
        val api = ServiceLocator.get(context).apiClient()
        val remoteProfileId = api.remoteProfileId() ?: return
        // Any exception from the request becomes null and ends the load silently.
        val home = runCatching { api.get("/profiles/$remoteProfileId/home") }.getOrNull() ?: return
        val rows = home.optJSONArray("rows") ?: return
        val sourceIds = sourceStore.sourceIdsForProfile(profileId)
        if (sourceIds.isEmpty()) return

        val picks = ArrayList<Scope>()
        // Only the first "for_you" row is used; at most five series are kept.
        for (rowIndex in 0 until rows.length()) {
            val row = rows.optJSONObject(rowIndex)
            if (row == null || row.optString("key") != "for_you") continue
            // A "for_you" row without items ends the search. No later row is tried.
            val items = row.optJSONArray("items") ?: break
            for (itemIndex in 0 until items.length()) {
                val item = items.optJSONObject(itemIndex)
                if (item == null || item.optString("kind") != "series") continue
                val seriesKey = item.optString("id")
                if (seriesKey.isBlank()) continue
                // The first source id whose repository finds the series wins, in the order
                // sourceIdsForProfile returns them.
                val series = sourceIds.firstNotNullOfOrNull { sourceId ->
                    episodeRepository.findSeries(sourceId, seriesKey)
                }
                if (series != null) {
                    // The same series reached through different item ids is added once, compared
                    // by id.
                    if (picks.none { it.id == series.id }) {
                        picks.add(series)
                    }
                    if (picks.size == 5) break
                }
            }
            // The outer loop stops after the first "for_you" row, even when none of its items
            // matched.
            break
        }

        // A newer refresh has started for another profile, so these picks are stale.
        if (lastRefreshedProfile != profileId || lastRequestedProfile != profileId) return
        // Both the local active profile and the remote profile must still match the ones used for
        // the request.
        if (resolveResumeProfile() == profileId && api.remoteProfileId() == remoteProfileId) {
            homeState.value = HomeUiState.copy(homeState.value, 0, 0, emptyMap<Any, Any>(), emptyMap<Any, Any>(), picks, 802)
        }
    }

    /**
     * Returns null when the media record is missing, its source is not allowed for the profile, or
     * the media type is unsupported. A missing progress row counts as position 0.
     */
    suspend fun resolveContinueItem(profileId: Long, entry: HistoryRecord): ContinueItem? {
        return when (entry.mediaType) {
            MediaType.MOVIE -> {
                val movie = movieRepository.getMovie(entry.mediaId) ?: return null
                if (!SourceAccess.isAllowed(profileId, movie.sourceId, scheduler, clock)) return null
                val position = progressDao.getProgress(profileId, movie.id, MediaType.MOVIE)?.positionMs ?: 0L
                // positionMs 0 gives PLAY, and any positive position such as 1 gives RESUME.
                ContinueItem(
                    ContinueKind.MOVIE,
                    movie.title,
                    if (position > 0L) ContinueAction.RESUME else ContinueAction.PLAY,
                    movieId = movie.id,
                    positionMs = position
                )
            }
            MediaType.EPISODE -> {
                val episode = episodeRepository.getEpisode(entry.mediaId) ?: return null
                // Episode access is checked against the source of the episode's series.
                val series = episodeRepository.getSeries(episode.seriesId) ?: return null
                if (!SourceAccess.isAllowed(profileId, series.sourceId, scheduler, clock)) return null
                val position = progressDao.getProgress(profileId, episode.id, MediaType.EPISODE)?.positionMs ?: 0L
                ContinueItem(
                    ContinueKind.EPISODE,
                    series.title,
                    if (position > 0L) ContinueAction.RESUME else ContinueAction.NEXT_UP,
                    seriesId = episode.seriesId,
                    episodeId = episode.id,
                    positionMs = position
                )
            }
            // Live entries carry no position and always use LAST_CHANNEL.
            MediaType.LIVE -> {
                val channel = liveRepository.getChannel(entry.mediaId) ?: return null
                if (!SourceAccess.isAllowed(profileId, channel.sourceId, scheduler, clock)) return null
                ContinueItem(
                    ContinueKind.LIVE,
                    channel.name,
                    ContinueAction.LAST_CHANNEL,
                    channelId = channel.id
                )
            }
            else -> null
        }
    }

    /**
     * Tries episode details first. Show details are fetched only when the episode details are
     * null.
     */
    suspend fun resolveArtwork(entry: ContinueEpisode): String? {
        val episode = episodeRepository.getEpisode(entry.episodeId) ?: return null
        val series = episodeRepository.getSeries(episode.seriesId) ?: return null
        val episodeDetails = imageRepository.episodeDetails(series, episode)
        val showDetails = if (episodeDetails != null) null else imageRepository.showDetails(series)
        // When episode details exist but have neither a backdrop nor a still, show details are
        // never fetched, so the result falls straight to the series' own backdrop URL or cover
        // URL.
        return imageUrl(episodeDetails?.backdropPath ?: episodeDetails?.stillPath, "w780")
            ?: imageUrl(showDetails?.backdropPath, "w780")
            ?: series.backdropUrl?.takeIf { !it.isBlank() }
            ?: series.coverUrl?.takeIf { !it.isBlank() }
    }

    suspend fun buildHeroPreview(heroItem: HeroItem) {
        // The source's user agent is looked up on the IO dispatcher before any engine state is
        // touched.
        val sourceUserAgent = withContext(Dispatchers.IO) { clock.userAgentFor(heroItem) }
        val engine = heroPreviewEngine
        val url = heroItem.streamUrl
        var startPositionMs = heroItem.startPositionMs
        val headerSpec = heroItem.headers
        // A blocklisted URL stops the engine and returns before currentUrl or the state change.
        if (engine.blocklistEnabled.get() as Boolean &&
            PreviewBlocklist.blockedKeys.contains(PreviewBlocklist.keyFor(url))
        ) {
            engine.stop()
            return
        }
        val headers = parseHeaders(headerSpec)
        // Priority: a User-Agent entry in the item's headers, then the source's non-blank agent,
        // then a fixed default string.
        val userAgent = userAgentOf(headers)
            ?: sourceUserAgent?.takeIf { !it.isBlank() }
            ?: "VLC/3.0.20 LibVLC/3.0.20"
        // User-Agent is removed, ignoring case, because it goes to createPlayer as a separate
        // argument. These remaining headers are also part of the check that decides whether the
        // player can be reused.
        val extraHeaders = LinkedHashMap<String, String>()
        for ((key, value) in headers) {
            if (!key.equals("User-Agent", ignoreCase = true)) {
                extraHeaders[key] = value
            }
        }
        // Set before the attempt so the engine reports LOADING for this URL. The failure path
        // clears it again.
        engine.currentUrl = url
        if (startPositionMs < 0L) startPositionMs = 0L
        engine.prepared = false
        engine.state.value = State.LOADING
        // Any exception thrown while building or starting the player is caught here and handled
        // below.
        val failure = runCatching {
            val primaryDecoder = !engine.useFallbackDecoder
            // A player built for other request settings cannot be reused.
            if (userAgent != engine.playerUserAgent ||
                extraHeaders != engine.playerHeaders ||
                primaryDecoder != engine.playerPrimaryDecoder
            ) {
                engine.player?.release()
                engine.player = null
            }
            var player = engine.player
            if (player == null) {
                player = engine.createPlayer(userAgent, extraHeaders)
                engine.player = player
                engine.playerUserAgent = userAgent
                engine.playerHeaders = extraHeaders
                engine.playerPrimaryDecoder = primaryDecoder
            }
            val surface = engine.surface
            if (surface != null) {
                player.setVideoSurface(surface)
            }
            player.X()
            player.setMediaItem(MediaItem.fromUri(url), startPositionMs)
            player.prepare()
            player.playWhenReady = true
            // The timeout is first removed and then posted again, so only one 12-second watchdog
            // is pending per preview.
            val watchdog = engine.timeoutWatchdog
            val handler = watchdog.handler as Handler
            val task = watchdog.task as Runnable
            handler.removeCallbacks(task)
            handler.postDelayed(task, 12000L)
        }.exceptionOrNull()
        // On failure currentUrl and prepared are cleared and the state becomes ERROR. The player
        // object stays in engine.player.
        if (failure != null) {
            // The URL is passed through redactUrl before it is logged.
            Log.w("HeroPreviewEngine", "Hero preview play failed for " + redactUrl(url), failure)
            engine.prepared = false
            engine.currentUrl = null
            val player = engine.player
            if (player != null) {
                player.e0()
                player.d()
            }
            engine.state.value = State.ERROR
        }
    }

    /**
     * Also called when the profile setting turns previews off.
     */
    fun stopHeroPreview() {
        heroPreviewEngine.stop()
    }
}
