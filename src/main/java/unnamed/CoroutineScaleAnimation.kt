/*
 * Forwards value, duration and an xf3 built from interpolator and scope to j26.p.
 */
package unnamed

class CoroutineScaleAnimation(private val `value`: Float, private val duration: Transformer,
    private val interpolator: qz4) {
  suspend operator fun invoke(scope: t75) {
    j26.p(`value`, duration, xf3(24, interpolator, scope), 4)
  }
}
