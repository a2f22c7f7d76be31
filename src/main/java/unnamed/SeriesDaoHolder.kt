package unnamed

/** The store of series and episodes (Koin binding `ProviderC(2)`); [SeriesDao] implements it. */
interface SeriesDaoHolder {
    /** Deletes every series of the source (their episodes go with them). */
    suspend fun deleteBySource(sourceId: Long)

    /** Marks the episode lists of the source's series as not synced, so they are fetched again. */
    suspend fun invalidateEpisodeCache(sourceId: Long)

    /** The episode with this row id, or null (the downloads resolve its series and source). */
    suspend fun getEpisode(id: Long): EpisodeItem?

    /** The series with this row id, or null. */
    suspend fun getSeries(id: Long): Scope?
}
