// Merged facade CoroutineUtils (decompiler name of an R8-merged class), in Kotlin because its
// Kotlin callers call delay as a suspend function. This file holds only its kotlinx.coroutines
// members (other groups' members belong beside them as @JvmStatic functions); each hands on to
// kotlinx-coroutines-core or to kotlin-stdlib's CoroutineContext.
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineUtils {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.delay(timeMillis)
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    // kotlin.coroutines.CoroutineContext.plus (e.g. a dispatcher + its frame clock)
    @JvmStatic
    fun combine(left: CoroutineContext, right: CoroutineContext): CoroutineContext = left + right
    // --- end group kotlinx.coroutines ---

    // --- group Kotlin core ---
    // kotlin.ResultKt.throwOnFailure(result), through w20.Z
    @JvmStatic
    fun throwOnFailure(result: Any?) = w20.Z(result)

    // kotlin.ResultKt.throwOnFailure(result), through w20.Z
    @JvmStatic
    fun checkResult(result: Any?) = w20.Z(result)
    // --- end group Kotlin core ---
}
