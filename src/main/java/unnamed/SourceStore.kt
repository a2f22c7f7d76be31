package unnamed

/** The store of content sources (Koin binding of `OwnTVDatabase.sourceDao()`); [SourceDao] implements it. */
interface SourceStore {
    /** The source with this row id, or null (the downloads read its type, portal and user agent). */
    suspend fun getSource(id: Long): Channel?
}
