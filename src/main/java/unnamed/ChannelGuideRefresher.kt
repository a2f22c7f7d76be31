package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.settings.SettingsRepository.GuideSort
import tv.own.owntv.core.settings.SettingsRepository.SortMode
import java.time.LocalDate
import java.time.ZoneId

/**
 * Reads and writes the owner view model's guide state, day offset, local source set and programme
 * cache, and keeps no state of its own.
 */
class ChannelGuideRefresher(private val owner: EpgViewModel) {

    /**
     * Works in order: resolve sources, compute the time range, query channels, build rows off the
     * main dispatcher, reload programmes only when inputs changed, then publish one GuideUiState.
     * Each early return also sets loading to false.
     */
    suspend fun refresh() {
        // Loading is shown only when nothing is on screen yet, so refreshing a filled guide keeps
        // the old rows visible until the new state replaces them.
        if (owner.state.value.channels.isEmpty()) {
            owner.state.value = owner.state.value.copy(loading = true, emptyState = null)
        }
        val playlistId = owner.currentPlaylistId()
        // With no playlist the whole state is replaced, dropping earlier rows, but hasEpgSources
        // still reflects whether standalone guide sources exist.
        if (playlistId == null) {
            val epgSources = owner.epgSourceRepository.getAll()
            owner.state.value = GuideUiState(
                loading = false,
                emptyState = NoPlaylistState,
                hasEpgSources = epgSources.isNotEmpty()
            )
            return
        }
        val sourceIds: List<Long> =
            resolveSourceIds(owner.preferences, owner.sourceRepository, playlistId, MediaType.LIVE)
        val epgSourceIds = owner.epgSourceRepository.getAll().map { it.id }

        // Sources served by the local proxy are handled separately
        val localIds = ArrayList<Long>()
        // Each source is looked up one at a time, and the trailing slash is trimmed so a URL with
        // or without it compares the same. A missing source gives null and is never counted as
        // local.
        for (id in sourceIds) {
            val url = owner.sourceRepository.getSource(id)?.url?.trimEnd('/')
            if (url == "http://127.0.0.1:18766") {
                localIds.add(id)
            }
        }
        owner.localSourceIds = localIds.toSet()
        // Paging to another day is kept only in local mode; otherwise the guide always returns to
        // today.
        if (owner.localSourceIds.isEmpty()) {
            owner.dayOffset = 0
        }
        // The programme queries and the reload check use this combined list, while the catch-up
        // lookup and the channel count use only the playlist sources.
        val allSourceIds = sourceIds + epgSourceIds
        // This check comes after localSourceIds and dayOffset were updated, so those changes
        // persist even on this early return.
        if (sourceIds.isEmpty()) {
            owner.state.value = GuideUiState(loading = false, emptyState = NoSourcesState)
            return
        }

        // Example: at 10:47:12 the half-hour remainder is dropped and slotStart falls on 10:30:00.
        val now = System.currentTimeMillis()
        // Current time rounded down to the half hour
        val slotStart = now - now % 1_800_000L
        val channelDao = owner.channelDao as ChannelDaoImpl
        // COALESCE makes the query return 0 when no playlist channel has catch-up enabled, instead
        // of a null maximum.
        val catchupSql = InClauses.build(
            sourceIds,
            StringBuilders.of("SELECT COALESCE(MAX(catchupDays), 0) FROM channels WHERE sourceId IN ("),
            ") AND catchup = 1"
        )
        val catchupDays = (QueryRunner.perform(
            channelDao.db, true, false, ChannelQueries(1, catchupSql, sourceIds)
        ) as Number).toInt()
        // Catch-up window is capped at seven days
        val catchupMs = if (catchupDays > 0) minOf(catchupDays * 86_400_000L, 604_800_000L) else 0L
        // Programmes are always loaded from two hours before the current slot.
        val liveStart = slotStart - 7_200_000L
        // lookBack is at least two hours and grows with catch-up, e.g. 3 days gives 259,200,000
        // ms.
        val lookBack = maxOf(7_200_000L, catchupMs)
        val dayStart = LocalDate.now().plusDays(owner.dayOffset.toLong())
            .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val dayOffset = owner.dayOffset
        // Today spans slotStart minus lookBack to 24 hours after slotStart; other days run from
        // local midnight to the next local midnight, so a daylight-saving day can be 23 or 25
        // hours.
        val rangeStart = if (dayOffset == 0) slotStart - lookBack else dayStart
        val rangeEnd = if (dayOffset == 0) slotStart + 86_400_000L else
            LocalDate.now().plusDays(owner.dayOffset + 1L)
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

        val categoryFilter: CategoryFilter =
            owner.categoryFilterStore.observe(playlistId, MediaType.LIVE).first()
        val query = owner.searchQuery.value.trim()
        // Local sources are left out here because their channels are fetched separately below.
        val eligibleIds = allSourceIds.filter { it !in owner.localSourceIds }
        // The SQL keeps channels with a non-empty epgChannelId whose lowercased, trimmed id
        // appears among programmes of the same sources; the two placeholders around the name test
        // let an empty search term match every row.
        val builder = StringBuilders.of("SELECT * FROM channels WHERE sourceId IN (")
        val count = eligibleIds.size
        Placeholders.append(count, builder)
        builder.append(") AND epgChannelId IS NOT NULL AND epgChannelId != '' AND (")
        builder.append("?")
        builder.append(" = '' OR name LIKE '%' || ")
        builder.append("?")
        builder.append(" || '%') AND LOWER(TRIM(epgChannelId)) IN (  SELECT DISTINCT epgChannelId FROM epg_programmes WHERE sourceId IN (")
        Placeholders.append(eligibleIds.size, builder)
        val channelSql = StringBuilders.appendAndBuild(
            builder,
            ")) ORDER BY number ASC, name ASC LIMIT ",
            "?"
        )
        @Suppress("UNCHECKED_CAST")
        val guideChannels = QueryRunner.perform(
            channelDao.db, true, false, ChannelSearchQuery(channelSql, eligibleIds, count, query, 1)
        ) as List<CacheRequest>

        // Local channels are not matched against programmes; they are filtered in memory by a
        // case-insensitive substring of the trimmed query, and all are kept when it is blank.
        val localChannels: List<CacheRequest> = if (owner.localSourceIds.isEmpty()) {
            emptyList()
        } else {
            owner.channelDao.getBySourceIds(owner.localSourceIds.toList())
                .filter { query.isBlank() || it.name.contains(query, ignoreCase = true) }
        }
        val channels = guideChannels + localChannels
        val channelCount: Int = owner.channelDao.countBySources(sourceIds)
        val favoriteIds = owner.favoriteStore.observeIds(playlistId, MediaType.LIVE).first().toSet()
        val sortMode: SortMode = owner.preferences.sortModeFlow().first()
        val guideSort: GuideSort = owner.preferences.guideSortFlow().first()
        val playlistPrefs = owner.playlistPreferences.get(playlistId)
        val restricted = playlistPrefs != null && playlistPrefs.restrictCategories
        // An empty set means no category limit; categories are loaded only when some are selected
        // or the playlist restricts categories.
        val allowedCategoryIds = if (categoryFilter.selectedIds.isEmpty() && !restricted) {
            emptySet()
        } else {
            val categories = owner.categoryRepository.observeForSources(allSourceIds, MediaType.LIVE).first()
            CategoryFilterResolver.resolve(categories, categoryFilter.selectedIds, restricted)
        }

        val selectedGroupId = owner.selectedGroupId.value
        // A selected id that matches no known group gives null, which disables the group filter
        // just like having no selection.
        val group = if (selectedGroupId != null) {
            owner.channelGroups.value.firstOrNull { it.id == selectedGroupId }
        } else {
            null
        }
        val groupName = group?.name
        val groupChannelIds = if (groupName == null) {
            null
        } else {
            val groupDao = owner.groupDao as GroupDaoImpl
            @Suppress("UNCHECKED_CAST")
            (QueryRunner.perform(
                groupDao.db, true, false,
                GroupChannelIdsQuery(playlistId, groupDao, MediaType.LIVE, groupName, 2)
            ) as Iterable<Long>).toSet()
        }

        // GuideRowsBuilder runs as the coroutine block on Dispatchers.Default, keeping sorting and
        // filtering off the caller's dispatcher.
        val rows = withContext(
            Dispatchers.Default,
            GuideRowsBuilder(
                channels, owner, categoryFilter, sourceIds, query, sortMode, guideSort,
                channelCount, favoriteIds, groupChannelIds, allowedCategoryIds, group
            )
        )

        val programmeCount: Int = owner.programmeDao.countForSources(allSourceIds)
        // Reload programmes only when the range, the sources or the stored programmes changed
        val changed = !(owner.loadedRange == (rangeStart to rangeEnd) &&
            owner.loadedSourceIds == allSourceIds &&
            programmeCount == owner.loadedProgrammeCount)
        // These are updated on every refresh, while loadedRange changes only when a reload
        // happens.
        owner.loadedSourceIds = allSourceIds
        owner.loadedProgrammeCount = programmeCount
        // The cache and requestedChannels are cleared before refilling, and the version bump lets
        // observers of programmesVersion see the new map.
        if (changed) {
            owner.loadedRange = rangeStart to rangeEnd
            owner.programmes.clear()
            owner.requestedChannels.clear()
            val loaded = owner.programmeRepository.loadForSources(allSourceIds, liveStart, rangeEnd)
            for (entry in loaded.entries) {
                owner.programmes[entry.key] = entry.value
            }
            owner.programmesVersion.value = owner.programmesVersion.value + 1
        }
        // In local mode the version is bumped on every refresh, even without a reload, so
        // observers always redraw.
        if (owner.localSourceIds.isNotEmpty()) {
            owner.programmesVersion.value = owner.programmesVersion.value + 1
        }

        // True when either standalone guide sources or local sources exist.
        val hasEpgSources = !(epgSourceIds.isEmpty() && owner.localSourceIds.isEmpty())
        // Example: empty rows with query "news" give NoSearchResultsState; empty rows, no query,
        // stored programmes and no local sources give NoChannelsState; every other case gives
        // null.
        val emptyState: GuideEmptyState? = if (rows.isEmpty() && !query.isBlank()) {
            NoSearchResultsState(query)
        } else if (owner.localSourceIds.isEmpty() && programmeCount != 0) {
            if (rows.isEmpty() && !query.isBlank()) {
                NoSearchResultsState(query)
            } else if (rows.isEmpty()) {
                NoChannelsState
            } else {
                null
            }
        } else {
            null
        }
        // Counting matched channels is skipped when no programmes are stored.
        val matchedCount = if (programmeCount > 0) {
            owner.programmeDao.countChannelsWithProgrammes(allSourceIds)
        } else {
            0
        }
        val stats = GuideStats(matchedCount, programmeCount, channelCount)
        owner.state.value = GuideUiState(
            channels = rows,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            now = now,
            loading = false,
            localMode = owner.localSourceIds.isNotEmpty(),
            dayOffset = owner.dayOffset,
            emptyState = emptyState,
            hasEpgSources = hasEpgSources,
            stats = if (owner.localSourceIds.isEmpty()) stats else null,
            channelCount = channelCount,
            favoriteCount = favoriteIds.size
        )
        // Programmes before the live window are fetched in the background
        if (changed && rangeStart < liveStart) {
            // Today this happens only when catch-up exceeds two hours, and the span from
            // rangeStart to liveStart is handed to the loader in viewModelScope, so it does not
            // delay the state just published.
            owner.viewModelScope.launch(
                block = EarlierProgrammesLoader(owner, allSourceIds, rangeStart, liveStart, rangeEnd)
            )
        }
    }
}
