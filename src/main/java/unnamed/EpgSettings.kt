package unnamed

/**
 * A guide-only (XMLTV) source that the user added by URL, kept in the settings as a JSON list
 * (GuideSource.encode/decode). Ids are negative, counting down, so they never meet a playlist
 * source's id. [epgSyncedAt] and [lastResult] tell when its guide was last downloaded and how
 * that went (null: never).
 */
data class EpgSettings(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val userAgent: String?,
    @JvmField val epgSyncedAt: Long?,
    @JvmField val lastResult: String?,
) {
    /** The auto-refresh's name for the last download time. */
    val lastRefreshedAt: Long? get() = epgSyncedAt

    companion object {
        /**
         * The Java callers' form of [copy] with defaults: each set bit of [mask] (bit 0 = id ...
         * bit 5 = lastResult) keeps that field of [source] instead of the given value.
         */
        @JvmStatic
        fun copy(
            source: EpgSettings,
            id: Long,
            name: String?,
            url: String?,
            userAgent: String?,
            epgSyncedAt: Long?,
            lastResult: String?,
            mask: Int,
        ): EpgSettings = EpgSettings(
            if (mask and 1 != 0) source.id else id,
            if (mask and 2 != 0) source.name else name!!,
            if (mask and 4 != 0) source.url else url!!,
            if (mask and 8 != 0) source.userAgent else userAgent,
            if (mask and 16 != 0) source.epgSyncedAt else epgSyncedAt,
            if (mask and 32 != 0) source.lastResult else lastResult,
        )
    }
}
