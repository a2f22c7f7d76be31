// Suspend members of compose-animation's Animatable<Float, AnimationVector1D> on its stand-in name
// FadeAnimator, for Kotlin callers: stop and snapTo hand on to the wrapped Animatable.
package unnamed

/** Animatable.stop(): ends a running animation where it is. */
suspend fun FadeAnimator.stop() {
    animatable.stop()
}

/** Animatable.snapTo(targetValue): sets the value at once (ending a running animation). */
suspend fun FadeAnimator.snapTo(targetValue: Float) {
    animatable.snapTo(targetValue)
}
