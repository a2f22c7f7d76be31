/*
 * Runs one of two long-lived flow collections for a MovieRepositoryImpl, chosen by variant.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LoadDelayCoroutine(
    val variant: Int,
    val owner: MovieRepositoryImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            owner.host.session.events.collect(FeedEventCollector(3, ValueHolder(), owner))
        } else {
            // The first input value is dropped, and the rest pass through debounce at 800 ms and
            // distinctUntilChanged.
            val delayed = FlowOperators.debounce(AsyncUtils.drop(owner.input, 1), 800L)
            FlowOperators.distinctUntilChanged(delayed).collect(FeedQueryCollector(owner, 0))
        }
    }
}
