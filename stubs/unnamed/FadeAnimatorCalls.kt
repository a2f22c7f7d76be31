// Suspend members of compose-animation's Animatable<Float, AnimationVector1D> on its stand-in name
// FadeAnimator, for Kotlin callers: stop, snapTo and animateTo hand on to the wrapped Animatable.
package unnamed

/** Animatable.stop(): ends a running animation where it is. */
suspend fun FadeAnimator.stop() {
    animatable.stop()
}

/** Animatable.snapTo(targetValue): sets the value at once (ending a running animation). */
suspend fun FadeAnimator.snapTo(targetValue: Float) {
    animatable.snapTo(targetValue)
}

/** Animatable.animateTo(targetValue, animationSpec): animates the value to targetValue. */
suspend fun FadeAnimator.animateTo(
    targetValue: Float,
    animationSpec: androidx.compose.animation.core.AnimationSpec<Float>,
): androidx.compose.animation.core.AnimationResult<Float, androidx.compose.animation.core.AnimationVector1D> =
    animatable.animateTo(targetValue, animationSpec)
