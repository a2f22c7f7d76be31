package unnamed

class ProgressResetJob(
    private val state: DragSpringState,
    private val mode: Int
) {
    suspend fun invoke() {
        when (mode) {
            0 -> {
                // Zeroes every timing field and snaps progress to 1.0f for any mode.
                state.animation.stop()
                state.startTime = 0L
                state.lastTime = 0L
                state.elapsed = 0L
                state.animation.snapTo(1.0f)
            }
            else -> {
                state.animation.stop()
                state.startTime = 0L
                state.lastTime = 0L
                state.elapsed = 0L
                state.animation.snapTo(1.0f)
            }
        }
    }
}
