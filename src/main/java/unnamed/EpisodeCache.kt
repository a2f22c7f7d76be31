package unnamed

import tv.own.owntv.core.model.MediaType

/**
 * The per-source category cache (Koin binding of `OwnTVDatabase.categoryDao()`); [CategoryDaoImpl]
 * implements it.
 */
interface EpisodeCache {
    /** Deletes the source's categories of one media type. */
    suspend fun clear(sourceId: Long, mediaType: MediaType)
}
