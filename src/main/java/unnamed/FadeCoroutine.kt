/*
 * Restarts the offset animation of a DragSpringState: it stops the running animation, records the
 * start, current and target offsets, resets progress to 0, then animates it to 1 over 220 ms.
 */
package unnamed

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeCoroutine(
    val state: DragSpringState,
    val offset: Long,
    val factor: Float,
    val target: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = state.interpolatedOffset()
        state.amount.stop()
        state.startOffset = scaleOffset(offset, factor)
        state.anchorOffset = current
        state.targetOffset = state.toRelativeOffset(target)
        state.amount.snapTo(0f)
        state.amount.animateTo(1f, tween(durationMillis = 220, easing = FadeEasing))
    }
}
