package unnamed

/**
 * How far a download is: bytes received of [total] (0 while the total is unknown) for the item
 * named [title]. The app updater reports a plain percentage through the second constructor.
 */
data class DownloadProgress(val bytes: Long, val title: String, val total: Long) {
    constructor(percent: Int) : this(percent.toLong(), "", 100L)

    /** 0..100, or -1 while the total is unknown. */
    val percent: Int
        get() = if (total > 0L) ((bytes * 100L) / total).toInt().coerceIn(0, 100) else -1
}
