package unnamed

import kotlin.coroutines.Continuation

/**
 * The guide (EPG) DAO's queries over epg_channels and epg_programmes (Koin binds the database's
 * epgDao() under this type). Times are epoch milliseconds; a programme is in a window when it
 * ends after its start and starts before its end.
 */
interface CacheStore {
    /** Programmes stored for the given sources. */
    suspend fun countProgrammes(sourceIds: List<Long>): Int

    /** Distinct guide channel ids that have programmes in the given sources. */
    suspend fun countDistinctChannels(sourceIds: List<Long>): Int

    /** Guide channels of the sources whose name or id contains the text (empty: all); returns List<EpgChannelEntity>. */
    fun searchChannels(continuation: Continuation<Any?>, query: String, sourceIds: List<Long>): Any?

    /** One channel's programmes in the window, without descriptions. */
    suspend fun getProgramSummariesForChannel(sourceIds: List<Long>, channelId: String, from: Long, to: Long): List<CachedPage>

    /** Several channels' programmes in the window, without descriptions. */
    suspend fun getProgramSummariesForChannels(sourceIds: List<Long>, channelIds: List<String>, from: Long, to: Long): List<CachedPage>

    /** One channel's full programmes in the window. */
    suspend fun getProgrammesForChannel(sourceIds: ArrayList<Long>, channelId: String, from: Long, to: Long): List<CachedPage>
}
