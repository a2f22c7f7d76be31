// Stand-in name (decompiler name of an R8-renamed class) for kotlinx.coroutines.flow's terminal
// operator first, in Kotlin because its Kotlin callers call it as a suspend function; hands on to
// kotlinx-coroutines-core.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first as firstOf

object Flows {
    // kotlinx.coroutines.flow.first(flow)
    @JvmStatic
    suspend fun <T> first(flow: Flow<T>): T = flow.firstOf()
}
