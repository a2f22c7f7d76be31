package unnamed

/** A subtitle file kept on the device (`subtitle_cache`): downloaded from OpenSubtitles or loaded from a local file. */
data class CachedSubtitle(
    val source: String,
    val openSubFileId: Long?,
    val language: String?,
    val languageName: String?,
    val releaseName: String?,
    val format: String?,
    val hearingImpaired: Boolean,
    val fileName: String,
    val path: String,
    val lastUsedAt: Long,
    val id: Long = 0L,
)

/** The subtitle chosen for an item by a profile (`subtitle_selections`); [off] when subtitles were turned off. */
data class SubtitleSelection(
    val profileId: Long,
    val itemKey: String,
    val cacheId: Long?,
    val off: Boolean,
    val updatedAt: Long,
)

/** The timing offset (ms) that a profile set for one subtitle source of an item (`subtitle_timings`). */
data class SubtitleTiming(
    val profileId: Long,
    val itemKey: String,
    val source: String,
    val offset: Int,
    val updatedAt: Long,
)

/** A cached subtitle linked to an item of a profile (`subtitle_links`), with the item's type and title. */
data class SubtitleLink(
    val profileId: Long,
    val itemKey: String,
    val cacheId: Long,
    val type: String,
    val title: String,
    val linkedAt: Long,
)
