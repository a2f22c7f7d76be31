/*
 * Updates a shared MutableState after a delay: variant 0 sets it to true after 96 ms, and any
 * other variant clears it to null after 5,000 ms.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TimedFlagCoroutine(val variant: Int, val owner: MutableState<Any?>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                CoroutineUtils.delay(96L)
                owner.value = true
            }
            1 -> {
                // A null value leaves nothing to clear, so the coroutine ends without waiting.
                if (owner.value == null) return
                CoroutineUtils.delay(5_000L)
                owner.value = null
            }
            else -> {
                if (owner.value == null) return
                CoroutineUtils.delay(5_000L)
                owner.value = null
            }
        }
    }
}
