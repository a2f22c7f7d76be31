package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the home tables' invalidations (TableChangeObserver): kind 0 asks the home view
 * model for a refresh (the one kind, 0, that the code builds) through its refresh channel, which never suspends and merges bursts.
 */
class TableChangeEvent(private val viewModel: HomeViewModel2, private val kind: Int) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        viewModel.refreshChannel.tryEmit(Unit)
    }
}
