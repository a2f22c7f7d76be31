package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The activity's states that follow a view model's or the settings' flows (MainActivity). */
object MainStates {
    /** Sets [state] to each value of [flow] while [owner] lives. */
    @JvmStatic
    fun follow(owner: LifecycleOwner, flow: Flow<*>, state: MutableState<Any?>) {
        owner.lifecycleScope.launch { flow.collect { state.value = it } }
    }
}
