// Merged facade FlowAwaiter (decompiler name of an R8-merged class), in Kotlin because its Kotlin
// callers call awaitFirst as a suspend function. This file holds only its kotlinx.coroutines
// member (other groups' members, e.g. Compose's updateFlags, belong beside it as @JvmStatic
// functions); it hands on to kotlinx-coroutines-core.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object FlowAwaiter {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.first(flow)
    @JvmStatic
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()
    // --- end group kotlinx.coroutines ---
}
