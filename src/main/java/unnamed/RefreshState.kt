package unnamed

/**
 * The outcome of a "Now Trending" refresh for one source (TrendingRefreshWorker). Idle and Loading
 * mean no refresh finished; Stale carries the number of items built and whether they are older
 * than the refresh interval; Cached means the stored snapshot was kept without a rebuild.
 */
sealed interface RefreshState {
    data object Idle : RefreshState

    data object Loading : RefreshState

    data class Stale(val count: Int, val stale: Boolean) : RefreshState

    data object Cached : RefreshState
}

/** Log text of a [RefreshState]. */
object Outcomes {
    fun describe(state: RefreshState): String = when (state) {
        RefreshState.Idle -> "idle"
        RefreshState.Loading -> "loading"
        is RefreshState.Stale -> "items=${state.count} stale=${state.stale}"
        RefreshState.Cached -> "cached"
    }
}

/** A source whose trending data is being built, with the counters the build fills in. */
data class CatalogEntry(
    val sourceId: Long,
    val sourceName: String,
    val processedCount: Int = 0,
    val totalCount: Int = 0,
    val matchedCount: Int = 0,
    val skippedCount: Int = 0,
)

/** The status of the last finished trending refresh, as TrendingRefreshWorker records it. */
data class RefreshStatus(
    val sourceId: Long,
    val sourceName: String,
    val count: Int,
    val stale: Boolean,
    val cached: Boolean,
    val processedCount: Int,
    val totalCount: Int,
    val matchedCount: Int,
    val skippedCount: Int,
    /** SystemClock.elapsedRealtime() when the refresh finished. */
    val finishedAt: Long,
)
