package unnamed

/**
 * The user's guide settings per channel, keyed "<sourceId>:<stream id or name>": a guide channel
 * id that replaces the channel's own ([guideIdOverrides]) and a time offset in minutes, as text
 * ([timeOffsets]).
 */
class ChannelSettings(
    val guideIdOverrides: Map<String, String> = emptyMap(),
    val timeOffsets: Map<String, String> = emptyMap(),
) {
    /** The channel-info names (ProgrammeFetcher) of the two maps. */
    val epgIdOverrides: Map<String, String> get() = guideIdOverrides
    val epgOffsets: Map<String, String> get() = timeOffsets

    /** The channel lists' names (ChannelEpgLoader). */
    val epgIds: Map<String, String> get() = guideIdOverrides
    val offsets: Map<String, String> get() = timeOffsets

    companion object {
        /** The settings key of a channel. */
        @JvmStatic
        fun keyOf(channel: CacheRequest): String = "${channel.playlistId}:${channel.alias ?: channel.name}"
    }
}

/**
 * What a channel's catch-up list (CacheRefreshJob) reads: the guide-only sources (added to the
 * profile's source ids it is given, as the guide rows' load adds them) and the guide programmes.
 */
class GuideRepositories(val sourceDao: GuideSource, val programDao: EpgDaoImpl)

/** What the guide rows' programme load (EntryGroupMerger) reads. */
class GuideLoader(val programDao: EpgDaoImpl) {
    companion object {
        /**
         * The guide channel id of a channel: the override for its key, else its own id; trimmed and
         * lower-cased (as the guide stores them), null when blank.
         */
        @JvmStatic
        fun resolveGuideId(channel: CacheRequest, settings: ChannelSettings): String? =
            (settings.guideIdOverrides[ChannelSettings.keyOf(channel)] ?: channel.guideId)
                ?.trim()
                ?.lowercase()
                ?.takeIf { it.isNotEmpty() }
    }
}
