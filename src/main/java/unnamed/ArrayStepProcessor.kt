/*
 * Dispatches each step kind to its runner method with its index; skipped steps still advance it.
 */
package unnamed

suspend fun runSteps(steps: Array<StepKind>, runner: StepRunner, target: StepTarget) {
    for ((i, step) in steps.withIndex()) {
        when (step) {
            StepKind.SKIP -> Unit
            StepKind.PRIMARY -> runner.runPrimary(target, i)
            StepKind.SECONDARY -> runner.runSecondary(target, i)
        }
    }
}
