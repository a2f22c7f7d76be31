/*
 * Builds a channel's schedule (current, next, up to four later programmes, the last finished one
 * and, for stored data only, a count) and caches it per key for five minutes. Stored EPG rows are
 * read first under an XMLTV id from a configured override or the key itself. Only when there is
 * neither a current nor a next row does it ask the source's live API, Xtream or Stalker. Both
 * paths shift times by the channel's offset and write the result to services.scheduleCache.
 */
package unnamed

import androidx.room.util.performSuspending

import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import tv.own.owntv.core.model.SourceType

internal class ProgrammeFetcher(
    private val services: AppServices,
    private val key: CacheRequest,
    private val config: ChannelSettings,
    private val defaultOffsetMinutes: Int,
) {
    suspend fun CoroutineScope.fetch(): ScheduleResult? {
        val now = System.currentTimeMillis()
        // Cached schedules are reused for five minutes
        services.scheduleCache[key.id]?.let { cachedSchedule ->
            if (now - cachedSchedule.createdAt < 300_000L) {
                // A stale entry falls through and is overwritten once a new result is built.
                return cachedSchedule.schedule
            }
        }

        // Overrides are keyed by sourceId, ":" and the stream id, or the name when there is no
        // stream id. With no override, key.epgId is used.
        val xmltvId =
            CacheExtensions.lookup(key.sourceId, ":", key.streamId ?: key.name, config.epgIdOverrides)
                ?: key.epgId
        // Locale.ROOT keeps the lowercasing independent of device locale. A blank id becomes null
        // and goes straight to the live API path.
        val normalizedXmltvId = xmltvId?.trim()?.lowercase(Locale.ROOT)?.ifEmpty { null }

        // An offset that is not an integer is treated like a missing one and falls back to
        // defaultOffsetMinutes.
        val offsetMinutes = config.epgOffsets[
            CacheKeys.join(key.sourceId, ":", key.streamId ?: key.name)
        ]?.let { it.toIntOrNull() } ?: defaultOffsetMinutes

        if (normalizedXmltvId != null) {
            // Queries run in stored time. With an offset of 60, effectiveStart is now minus
            // 3,600,000 ms, and toEntry adds the hour back to each row.
            val effectiveStart = if (offsetMinutes != 0) now - (offsetMinutes * 60_000L) else now
            val nowPlaying =
                performSuspending(
                    (services.epgDao as EpgDaoImpl).database,
                    true,
                    false,
                    EpgQuery(
                        normalizedXmltvId,
                        effectiveStart,
                        7
                    )
                )
            val afterWindow =
                CoroutineLauncher.createFlow(
                    (services.epgDao as EpgDaoImpl).database,
                    false,
                    arrayOf("epg_programmes"),
                    ProgrammeRangeQuery(
                        normalizedXmltvId,
                        effectiveStart,
                        6
                    )
                )
            // With no current row, the threshold is 0, so every row with a positive start passes.
            val upcoming =
                (FlowAwaiter.awaitFirst(afterWindow) as List<CachedPage>)
                    .filter { it.startsAtMs > (nowPlaying?.startsAtMs ?: 0L) }
            val next = upcoming.firstOrNull()
            // Without any stored programme the live source API is asked instead
            if (nowPlaying != null || next != null) {
                // This query is anchored at the current programme's start, or at effectiveStart
                // when only a next row exists.
                val recentProgrammes =
                    performSuspending(
                        (services.epgDao as EpgDaoImpl).database,
                        true,
                        false,
                        EpgQuery(
                            normalizedXmltvId,
                            nowPlaying?.startsAtMs ?: effectiveStart,
                            4
                        )
                    )
                // A failed (not cancelled) or zero count becomes null instead of aborting the schedule.
                val total = runCatching {
                    performSuspending(
                        (services.epgDao as EpgDaoImpl).database,
                        true,
                        false,
                        ProgrammeQuery(normalizedXmltvId, 2)
                    )
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()?.takeIf { it > 0 }
                val mappedNow = nowPlaying?.toEntry(services, offsetMinutes)
                val mappedNext = next?.toEntry(services, offsetMinutes)
                // next is the first element of upcoming, so drop(1).take(4) keeps at most four
                // programmes after it.
                val newState =
                    ScheduleResult(mappedNow, mappedNext, upcoming.drop(1).take(4).map { it.toEntry(services, offsetMinutes) }, recentProgrammes?.toEntry(services, offsetMinutes), total)
                services.scheduleCache[key.id] = ScheduleCacheEntry(now, newState)
                return newState
            }
        }

        // Without a stream id, nothing is built or cached on this path.
        if (key.streamId == null) return null
        val channel = (services.sourceLookup as ChannelLookupImpl).findById(key.sourceId) ?: return null
        // Source types other than Xtream and Stalker return null without caching.
        val items =
            when (channel.sourceType) {
                SourceType.XTREAM ->
                    runCatching {
                        // Any exception gives an empty list, so an all-null schedule is still
                        // cached for five minutes.
                        services.xtreamClient.getShortEpg(channel, key.streamId, 8)
                    }.getOrNull().orEmpty()
                SourceType.STALKER ->
                    runCatching {
                        StalkerApi.getEpg(services.stalkerApi, channel, key.streamId)
                            .map { programme ->
                                ProgrammeEntry(
                                    programme.startsAtMs,
                                    programme.endsAtMs,
                                    programme.title,
                                    programme.description,
                                )
                            }
                    }.getOrNull().orEmpty()
                else -> return null
            }.let { schedule ->
                if (offsetMinutes != 0) {
                    // Live times move forward by the offset, the same direction toEntry uses for
                    // stored rows.
                    schedule.map { programme ->
                        ProgrammeEntry(
                            startsAtMs = programme.startsAtMs + offsetMinutes * 60_000L,
                            endsAtMs = programme.endsAtMs + offsetMinutes * 60_000L,
                            title = programme.title,
                            description = programme.description,
                        )
                    }
                } else {
                    schedule
                }
            }
        // The first item in list order whose range [start, end) contains now.
        val currentAt =
            items.firstOrNull { it.startsAtMs <= now && it.endsAtMs > now }
        val upcoming =
            items
                .filter { it.startsAtMs > (currentAt?.startsAtMs ?: now) }
                .sortedWith(ComparatorFactory(28))
        // Keeps the finished item with the latest end at or before the current start, or now. On
        // equal ends, the earlier item in list order stays, because the comparison is strict.
        val lastEntry =
            items.fold<ProgrammeEntry, ProgrammeEntry?>(null) { last, programme ->
                if (programme.endsAtMs <= (currentAt?.startsAtMs ?: now) && (last == null || last.endsAtMs < programme.endsAtMs)) {
                    programme
                } else {
                    last
                }
            }
        val newState = ScheduleResult(currentAt, upcoming.firstOrNull(), upcoming.drop(1).take(4), lastEntry)
        services.scheduleCache[key.id] = ScheduleCacheEntry(now, newState)
        return newState
    }

    private companion object {
        /**
         * Builds the entry from the display accessors after the optional copy, so the offset
         * reaches startMillis() and endMillis() only through startMs and stopMs.
         */
        fun CachedPage.toEntry(
            services: AppServices,
            offsetMinutes: Int,
        ): ProgrammeEntry =
            (if (offsetMinutes != 0) copy(startMs = startsAtMs + offsetMinutes * 60_000L, stopMs = endsAtMs + offsetMinutes * 60_000L) else this)
                .let { programme ->
                    ProgrammeEntry(programme.startMillis(), programme.endMillis(), programme.displayTitle(), programme.displayDescription())
                }
    }
}
