package unnamed

/**
 * The "Now Trending" data of a source, as TrendingRefreshWorker drives it: [refresh] builds the
 * trending list of one source and reports progress in percent; [fallback] is the state the worker
 * records when a refresh fails, keeping what was there.
 *
 * No file of the project shows where the trending titles come from (TrendingDaoImpl has no query,
 * no table holds them and no request names a feed), so no build is written: [refresh] fails and the
 * worker falls back. Nothing else is invented here.
 */
class TrendingRepository {

    suspend fun refresh(sourceId: Long, force: Boolean = false, onProgress: (Int) -> Unit): RefreshState {
        throw UnsupportedOperationException("no trending feed for source $sourceId (force=$force)")
    }

    /** No snapshot is kept, so a failed refresh leaves the source idle. */
    fun fallback(sourceId: Long): RefreshState = RefreshState.Idle
}
