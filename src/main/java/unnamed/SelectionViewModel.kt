package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

// The pieces of CallbackAdapter kind 11 (a selection applied only while none is pending). The view model's other
// members (entries, preferences, profile) belong to the excluded SuspendTask.kt and ChannelQueryTask, and nothing in
// the build makes one; only what CallbackAdapter calls is written.

/** A selection that waits to be applied. No file shows its contents. */
class PendingSelection

/** The view model whose selection CallbackAdapter 11 applies. */
open class SelectionViewModel : ViewModel() {
    /** The selection being applied, null when none is. */
    @JvmField
    val pendingSelection = MutableStateFlow<PendingSelection?>(null)
}

/**
 * CallbackAdapter 11's block (kind 16): applies [selection] to the view model. No file shows how, so nothing is
 * applied; the call is logged.
 */
class ApplySelectionAction(
    @Suppress("UNUSED_PARAMETER") viewModel: SelectionViewModel,
    private val selection: PendingSelection,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.w("SelectionViewModel", "selection of kind $kind ($selection): no file shows how it is applied")
    }
}
