package unnamed

/**
 * The channel-to-guide key mapper that SyncUseCase (DependencyFactory(20)) takes: [keyFor] gives
 * the guide key of a channel (null: none), [syncEntry] downloads the guide of one entry. No
 * binding of ValueMapper cases 11/12 names it yet.
 */
interface ChannelKeyMapper {
    fun keyFor(channel: GuideChannel): String?

    suspend fun syncEntry(id: Long, key: String, region: String?, onProgress: (Int) -> Unit)
}
