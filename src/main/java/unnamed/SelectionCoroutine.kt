package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The setup wizard's "existing sources" work (ImportSelectionAction, kind 10): the picked sources
 * are linked to the wizard's profile and synced through its [SyncManager].
 */
class SelectionCoroutine(
    private val viewModel: SetupViewModel,
    private val selection: Set<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sync.performSync(selection.mapNotNull { (it as? Number)?.toLong() }.toSet())
    }
}
