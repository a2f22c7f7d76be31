package unnamed

/** The store of live channels (Koin binding `ProviderC(0)`); [ChannelDao] implements it. */
interface LiveSource {
    /** Deletes every channel of the source. */
    suspend fun deleteBySource(sourceId: Long)
}
