package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * What the channel info's schedule (ProgrammeFetcher) reads: the schedules built in the last
 * minutes per channel id, the guide DAO, the sources, and the provider APIs for the short EPG.
 */
class AppServices(
    val epgDao: EpgDaoImpl,
    val sourceLookup: ChannelLookupImpl,
    val xtreamClient: XtreamApi,
    val stalkerApi: StalkerApi,
) {
    val scheduleCache: MutableMap<Long, ScheduleCacheEntry> = ConcurrentHashMap()
}

/** A channel's schedule and when it was built. */
class ScheduleCacheEntry(val createdAt: Long, val schedule: ScheduleResult)

/** Finds a source by id (the channel's provider, for its short EPG). */
class ChannelLookupImpl(private val sources: SourceDao) {
    suspend fun findById(id: Long): Channel? = sources.getChannel(id)
}
