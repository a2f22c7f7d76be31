/*
 * Type 0 waits a backoff delay, then restarts playback on a PlayerViewModel if its generation
 * still equals method; any other type runs a tt4 through performSuspending on the repository's
 * database.
 */
package unnamed

import androidx.room.util.performSuspending

class ScheduledCheckTask(private val type: Int, private val target: Any, private val value: Long,
    private val method: Int) {
  private suspend fun runPlayback() {
    val playerViewModel = target as PlayerViewModel
    // The shift exponent comes from xh3.r on level minus one with 0 and 5; an exponent of 3 gives
    // 8000 ms.
    w20.w((1L shl xh3.r(playerViewModel.backoff.level - 1, 0, 5)) * 1000L)
    // Skip when a newer generation has started meanwhile
    if (method == playerViewModel.generation) {
      val source = playerViewModel.source
      if (source != null) {
        PlayerViewModel.startPlayback(
          playerViewModel, source, playerViewModel.playbackArgs(), playerViewModel.config, value,
          false, false, false, false, 208
        )
      }
    }
  }

  private suspend fun runQuery() {
    performSuspending(
      ((target as StreamRepository).database as p06).a, false, true, tt4(value, method, 2)
    )
  }

  suspend operator fun invoke() {
    if (this.type != 0) runQuery() else runPlayback()
  }
}
