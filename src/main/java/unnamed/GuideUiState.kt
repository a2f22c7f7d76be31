package unnamed

/**
 * What the guide screen shows: the channel rows, the time range [rangeStart, rangeEnd) around
 * [now], the day paged to ([dayOffset], 0 = today), whether it is loading, an empty state when
 * there is nothing to show, and the counts of the guide and channel lists.
 */
data class GuideUiState(
    val channels: List<Any> = emptyList(),
    val rangeStart: Long = 0L,
    val rangeEnd: Long = 0L,
    val now: Long = 0L,
    val loading: Boolean = true,
    val localMode: Boolean = false,
    val dayOffset: Int = 0,
    val emptyState: GuideEmptyState? = null,
    val hasEpgSources: Boolean = false,
    val stats: GuideStats? = null,
    val channelCount: Int = 0,
    val favoriteCount: Int = 0,
)

/** Why the guide shows no rows. */
sealed interface GuideEmptyState

/** No playlist is chosen. */
data object NoPlaylistState : GuideEmptyState

/** The playlist has no live sources. */
data object NoSourcesState : GuideEmptyState

/** The guide holds programmes, but none of the channels matches them. */
data object NoChannelsState : GuideEmptyState

/** The search text matched no channel. */
data class NoSearchResultsState(val query: String) : GuideEmptyState

/** Channels with programmes, programmes stored and channels in the lists (the guide's coverage). */
data class GuideStats(
    val matchedChannels: Int,
    val programmes: Int,
    val channels: Int,
)
