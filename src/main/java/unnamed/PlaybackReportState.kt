package unnamed

/** State of the playback reports of one session, started at [startTime] (elapsedRealtime). */
class PlaybackTracker(val startTime: Long) {
    var errorReported = false
    var startupReported = false
    var lastSampleAt = startTime
    var stallStart: Long? = null
    private var lastTotal: Long? = null

    /**
     * The growth of a running [total] (e.g. dropped frames) since the last call: null when either
     * is unknown; a total that went down, as after a new stream, counts from zero.
     */
    fun takeDelta(total: Long?): Long? {
        val previous = lastTotal
        lastTotal = total
        if (total == null || previous == null) return null
        return if (total >= previous) total - previous else total
    }
}
