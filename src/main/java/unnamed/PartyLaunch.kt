package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import show.madar.owntv.R

/**
 * Runs one action of the watch-party panel (ImportHelper.launchWith): while [busy] is true no
 * second action starts and the panel's buttons are disabled. The shown error is cleared first; a
 * failure shows the party failure text, a cancellation shows nothing.
 */
object PartyLaunch {
    @JvmStatic
    fun launch(scope: CoroutineScope, busy: MutableState<Any?>, errorResId: MutableState<Any?>, block: suspend () -> Unit): Job? {
        if (busy.value == true) return null
        busy.value = true
        errorResId.value = 0
        return scope.launch {
            try {
                block()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                errorResId.value = R.string.madar_together_failed
            } finally {
                busy.value = false
            }
        }
    }
}
