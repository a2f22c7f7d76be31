package unnamed

/** What [runSteps] does at one position of a step array: nothing, the primary or the secondary step. */
enum class StepKind {
    SKIP,
    PRIMARY,
    SECONDARY,
}
