package unnamed

/** One playback report: [type] is startup, stall, sample or error; [durationMs] its time, if any. */
data class PlaybackEvent(val durationMs: Long, val type: String)
