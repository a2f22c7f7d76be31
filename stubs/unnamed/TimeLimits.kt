// Stand-in name for kotlinx.coroutines.TimeoutKt (R8-renamed); hands on to kotlinx-coroutines'
// real withTimeout.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

object TimeLimits {
    /** withTimeout(timeMillis, block). */
    suspend fun <T> within(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)
}
