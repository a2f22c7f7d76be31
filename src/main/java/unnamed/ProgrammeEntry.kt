package unnamed

/** A programme as the channel info shows it (times in epoch ms, already shifted by the channel's offset). */
data class ProgrammeEntry(
    val startsAtMs: Long,
    val endsAtMs: Long,
    val title: String,
    val description: String?,
)
