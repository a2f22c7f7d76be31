package unnamed

/** Runs the primary or secondary step of [runSteps] on a target, at a position of the step array. */
interface StepRunner {
    suspend fun runPrimary(target: StepTarget, index: Int)

    suspend fun runSecondary(target: StepTarget, index: Int)
}
