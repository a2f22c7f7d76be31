package unnamed

/**
 * The store of content sources (Koin binding of `OwnTVDatabase.sourceDao()`); [SourceDao]
 * implements it over `sources` and `profile_sources`.
 */
interface SourceStore {
    /** The source with this id, again whenever `sources` changes. */
    fun observe(id: Long): QueryFlow

    /** Every source, oldest first. */
    suspend fun getChannels(): List<Channel>

    /** Every source, oldest first, again whenever `sources` changes (CatalogRefresher). */
    fun observeAll(): kotlinx.coroutines.flow.Flow<List<Channel>>

    /** The source with this row id, or null. */
    suspend fun getChannel(id: Long): Channel?

    /** The source with this row id, or null (the downloads read its type, portal and user agent). */
    suspend fun getSource(id: Long): Channel?

    /** Stores the source as a new row and returns its id. */
    suspend fun insert(source: Channel): Long

    /** Deletes the source row (its profile links go with it). */
    suspend fun delete(source: Channel)

    /**
     * An edited source got a new row: it takes over the old row's profiles and content rows (the
     * old row itself is removed by the caller).
     */
    suspend fun saveIdMapping(mapping: SourceIdMapping)

    /** Every profile-source link. */
    suspend fun getLinks(): List<SourceLink>

    /** Links a source to a profile (an existing link stays). */
    suspend fun insertLink(link: SourceLink)

    /**
     * A source whose first sync failed or was cancelled: its row and the rows already stored for
     * it are dropped, so a failed add leaves nothing behind.
     */
    suspend fun notify(source: Channel)

    /** Sets the source's last successful sync time. */
    suspend fun markSynced(sourceId: Long, at: Long)

    /** The live channels that name a guide channel id, for the guide key mapping. */
    suspend fun loadChannels(): List<GuideChannel>

    /**
     * Writes the source's fields over its row (same id); the row keeps its content and profile
     * links (CatalogRefresher's upsert of the account's bridge source).
     */
    suspend fun upsert(source: Channel)
}

/**
 * A live channel of a source as the guide mapping sees it: its XMLTV id and the region that the
 * id's country suffix names ("bbc1.uk" → "uk"), if any.
 */
data class GuideChannel(
    @JvmField val sourceId: Long,
    @JvmField val epgChannelId: String,
    @JvmField val name: String,
) {
    val region: String?
        get() = epgChannelId.substringAfterLast('.', "").lowercase().takeIf { it.length == 2 && it.all(Char::isLetter) }
}
