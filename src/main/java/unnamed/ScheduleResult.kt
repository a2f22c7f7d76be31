package unnamed

/**
 * A channel's schedule around now: the programme on air, the next one, up to four after it, the
 * one that ended last, and how many programmes the guide holds for the channel (null: unknown,
 * e.g. when the schedule came from the provider's short EPG).
 */
data class ScheduleResult(
    val current: ProgrammeEntry?,
    val next: ProgrammeEntry?,
    val upcoming: List<ProgrammeEntry>,
    val previous: ProgrammeEntry?,
    val total: Int? = null,
)
