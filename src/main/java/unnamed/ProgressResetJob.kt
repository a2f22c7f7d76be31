/*
 * Resets a drag spring: stops its animation, zeroes the current, anchor and target offsets, and
 * snaps the amount to 1.0. Both mode branches run the same steps, so mode does not change the
 * outcome.
 */
package unnamed

class ProgressResetJob(
    private val state: DragSpringState,
    private val mode: Int
) {
    suspend fun invoke() {
        when (mode) {
            0 -> {
                state.amount.stop()
                state.currentOffset = 0L
                state.anchorOffset = 0L
                state.targetOffset = 0L
                state.amount.snapTo(1.0f)
            }
            else -> {
                state.amount.stop()
                state.currentOffset = 0L
                state.anchorOffset = 0L
                state.targetOffset = 0L
                state.amount.snapTo(1.0f)
            }
        }
    }
}
