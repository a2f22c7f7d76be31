/*
 * Seeds the animator with the player's volume on track at durationMs, then runs it with a frame
 * handler and callback.
 */
package unnamed

suspend fun FadeScope.volumeFadeCoroutine(
    player: PlayerBase,
    track: FloatCurve,
    animator: FadeAnimator,
    durationMs: Long,
    job: FadeHandle
) {
    val startValue = player.volumeAt(track, durationMs)
    animator.value = startValue
    animator.run(FadeFrame(player, animator, job, this), FadeCallback(player, animator, track, 4))
}
