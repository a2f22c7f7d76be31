/*
 * Loads guide entries for many channels over one time range and returns them by channel id.
 * Channels are resolved to guide ids and grouped by time offset, so each group needs only one
 * shifted query range. Within a group, ids are deduplicated and fetched in chunks, the results are
 * split by guide id and sorted by start, and offsets are shifted back. The map is finally
 * re-ordered to follow the input channel list. Channels with no guide id or no entries are left
 * out of the map.
 */
package unnamed

class EntryGroupMerger(
    private val channels: List<CacheRequest>,
    private val loader: GuideLoader,
    private val settings: ChannelSettings,
    private val defaultOffsetMinutes: Int,
    private val sources: List<String>,
    private val from: Long,
    private val to: Long
) {
    suspend fun invoke(): Map<Long, List<CachedPage>> {
        if (channels.isEmpty()) return emptyMap()

        val entries = channels.mapNotNull { channel ->
            val guideId = GuideLoader.resolveGuideId(channel, settings)
            if (guideId != null) {
                val key = "${channel.playlistId}:${channel.alias ?: channel.name}"
                // The key uses the same format as elsewhere: playlist id plus alias or name. A
                // missing or non-numeric setting falls back to the default offset.
                val offsetMinutes = settings.timeOffsets[key]?.toIntOrNull() ?: defaultOffsetMinutes
                Triple(channel.id, guideId, offsetMinutes)
            } else {
                null
            }
        }
        if (entries.isEmpty()) return emptyMap()

        val result = HashMap<Long, List<CachedPage>>()
        for ((offsetMinutes, group) in entries.groupBy { it.third }) {
            val pages = ArrayList<CachedPage>()
            // Query at most 400 guide ids at a time
            for (chunk in group.map { it.second }.distinct().chunked(400)) {
                // With an offset of 60, the range is queried as from minus 3,600,000 up to to
                // minus 3,600,000 ms. The pages are moved forward by that amount below.
                pages.addAll(
                    loader.programDao.getProgramsForGuideIds(
                        sources,
                        chunk,
                        if (offsetMinutes == 0) from else from - offsetMinutes * 60_000L,
                        if (offsetMinutes == 0) to else to - offsetMinutes * 60_000L
                    )
                )
            }
            val pagesByGuideId = pages.groupBy { it.guideId }
            // Channels that share a guide id each receive the same list of pages.
            for ((channelId, guideId) in group) {
                val found = pagesByGuideId[guideId]?.takeIf { it.isNotEmpty() } ?: continue
                var sorted: List<CachedPage> = found.sortedBy { it.start }
                if (offsetMinutes != 0) {
                    sorted = sorted.map { page ->
                        val shift = offsetMinutes * 60_000L
                        page.copy(startMs = page.start + shift, stopMs = page.end + shift)
                    }
                }
                result[channelId] = sorted
            }
        }

        // Keep the order of the given channels
        val ordered = LinkedHashMap<Long, List<CachedPage>>(result.size)
        for (channel in channels) {
            result[channel.id]?.let { ordered[channel.id] = it }
        }
        return ordered
    }
}
