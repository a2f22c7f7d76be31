/*
 * Loads the recent guide entries for one channel. It resolves a normalized guide id, queries the
 * program store across the given and stored sources over a look-back window, and returns up to 80
 * already-started entries moved by the channel's time offset. It returns an empty list when the
 * channel has no guide or no usable id.
 */
package unnamed

class CacheRefreshJob(
    private val channel: CacheRequest,
    private val settings: ChannelSettings,
    private val sources: List<String>,
    private val repositories: GuideRepositories,
    private val defaultOffsetMinutes: Int
) {
    suspend fun invoke(): List<CachedPage> {
        if (!channel.hasGuide) return emptyList()
        val key = "${channel.playlistId}:${channel.alias ?: channel.name}"
        // An override keyed by playlist id plus alias (or name) wins over the channel's own id. A
        // blank id after trimming ends with an empty list.
        val guideId = (settings.guideIdOverrides[key] ?: channel.guideId)
            ?.trim()
            ?.lowercase()
            ?.takeIf { it.isNotEmpty() }
            ?: return emptyList()
        val now = System.currentTimeMillis()
        // A non-positive day count falls back to 7; for example, 10 days gives 864,000,000 ms,
        // capped below to 604,800,000.
        val days = channel.guideDays.takeIf { it > 0 } ?: 7
        // Never look back further than seven days
        val lookBack = (days * 86_400_000L).coerceAtMost(604_800_000L)
        val allSources = sources + repositories.sourceDao.getAll().map { it.id }
        val offsetMinutes = settings.timeOffsets[key]?.toIntOrNull() ?: defaultOffsetMinutes
        // The offset moves the query clock back; for example, 30 minutes gives now minus 1,800,000
        // ms, and the returned pages are later moved forward by that same amount.
        val shiftedNow = if (offsetMinutes == 0) now else now - offsetMinutes * 60_000L
        // The window reaches one hour past shiftedNow, but only programmes already started are
        // kept: the latest 80, earliest first.
        return repositories.programDao
            .getProgramsForGuideId(allSources, guideId, shiftedNow - lookBack, 3_600_000L + shiftedNow)
            .filter { it.start <= shiftedNow }
            .sortedBy { it.start }
            .takeLast(80)
            .map { page ->
                if (offsetMinutes != 0) {
                    val shift = offsetMinutes * 60_000L
                    page.copy(startMs = page.start + shift, stopMs = page.end + shift)
                } else {
                    page
                }
            }
    }
}
