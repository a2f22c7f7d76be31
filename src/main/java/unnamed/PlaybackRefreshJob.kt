/*
 * Runs two controller chores. When enabled is false, it does a one-off reset 1.5 seconds later.
 * When enabled is true, it refreshes every 60 seconds until cancelled.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class PlaybackRefreshJob(private val controller: MadarBridgeServer, private val enabled: Boolean) {
    suspend fun resetAfterDelay() {
        if (enabled) {
            return
        }
        delay(1_500)
        controller.reset()
    }

    suspend fun refreshPlaybackPrefs() {
        if (!enabled) {
            return
        }
        while (true) {
            try {
                controller.dispatcher.refresh()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                Log.w("StreamApp", "Playback preferences refresh deferred")
            }
            delay(60_000)
        }
    }
}
