/*
 * Feeds hints for one load type into the collector. Under the state holder's lock, a COMPLETE
 * state yields an empty flow. Any other state is reset to INCOMPLETE unless an error is stored,
 * and the block returns null. On null, the hint flow is built from the hint handler's state, and
 * the chosen flow is then emitted in full.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.withLock

class LoadHintsTask(
    val pagingHost: PagingHost,
    val loadType: LoadType,
    ) : suspend (FlowCollector<Any?>, Int) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, input: Int) {
        val holder = pagingHost.stateHolder
        val hints: Flow<Any?> =
            holder.lock.withLock {
                val loadStates = holder.state.loadStates
                // nothing more to load for this type: emit no hints
                if(loadStates.get(loadType) == IdleLoadState.COMPLETE) {
                    flowOf()
                } else {
                    // reset the state unless an error is recorded for that type
                    if(loadStates.get(loadType) !is LoadResultError){
                        loadStates.set(loadType, IdleLoadState.INCOMPLETE)
                    }
                    null
                }
            } ?: run {
                val generationalHint =
                    pagingHost.hintHandler.state as SyncRepository
                val hint =
                    when(loadType.ordinal) {
                        1 -> {
                            (generationalHint.prependHint as CachedPage).flow
                        }
                        2 -> {
                            (generationalHint.appendHint as CachedPage).flow
                        }
                        else -> throw IllegalArgumentException("invalid load type for hints")
                    }
                // The second argument is 0 when input is 0 and 1 for any other input.
                val up =
                    Helpers.drop(
                        hint,
                        if(input == 0) 0 else 1,
                    )
                BudgetMathPage(
                    up,
                    input,
                )
            }
        collector.emitAll(hints)
    }
}
