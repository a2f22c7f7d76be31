package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The guide's programme store as the guide screen loads it (EpgLoadCoroutine mode 0 pages through
 * [epgDao] and groups the programmes of a window by guide channel id).
 */
class GuideRepository(val epgDao: EpgDaoImpl) {
    /**
     * The programmes of [sourceIds] that overlap [fromMs]..[toMs], per guide channel id, each
     * list in start order. Runs on the IO dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadForSources(sourceIds: List<Long>, fromMs: Long, toMs: Long): Map<String, List<CachedPage>> =
        withContext(Dispatchers.IO, EpgLoadCoroutine(this, sourceIds, fromMs, toMs)) as Map<String, List<CachedPage>>
}
