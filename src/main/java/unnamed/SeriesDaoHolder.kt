package unnamed

/** The store of series and episodes (Koin binding `ProviderC(2)`); [SeriesDao] implements it. */
interface SeriesDaoHolder {
    /** Deletes every series of the source (their episodes go with them). */
    suspend fun deleteBySource(sourceId: Long)

    /** Marks the episode lists of the source's series as not synced, so they are fetched again. */
    suspend fun invalidateEpisodeCache(sourceId: Long)
}
