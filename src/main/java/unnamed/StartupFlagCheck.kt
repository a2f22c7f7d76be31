/*
 * Holds two count checks that both pass only above zero, plus a lambda that emits a Refresh signal
 * on the Koin-provided Clock.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

class StartupFlagCheck {
    val isPositive: suspend (Int) -> Boolean = { count -> count > 0 }

    val isNonEmpty: suspend (Int) -> Boolean = { count -> count > 0 }

    val requestRefresh: suspend CoroutineScope.() -> Unit = {
        GlobalContext.get().get<Clock>().signals.emit(ClockSignal.Refresh)
    }
}
