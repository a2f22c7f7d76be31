// Stand-in names for foundation's lazy-list scroll pieces as RequestCoroutine (kinds 0 and 3) uses
// them, on hr2 (LazyListState): ListScrollScope = LazyLayoutScrollScope(state, scrollScope) (R8 merged
// the list/grid/pager scopes into one class, 0 = the list's); hr2.state = layoutInfoState, whose
// value (PlayerHandleState) gives the density (animationSpec); ClockPolicy.animateTo =
// LazyLayoutScrollScope.animateScrollToItem(index, 0, numOfItemsForTeleport, density); hr2.scrollToIndex
// = LazyListState.scrollToItem(index). Hands on to compose-foundation.
package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** LazyLayoutScrollScope of a LazyListState inside its scroll block (kind 0: the list's). */
class ListScrollScope(val kind: Int, scrollScope: ScrollScope, val state: hr2) :
    LazyLayoutScrollScope by LazyLayoutScrollScope(state.real, scrollScope)

/** The list's last measure result as RequestCoroutine reads it: animationSpec is its density. */
class PlayerHandleState(val animationSpec: Density)

/** LazyListState.layoutInfoState, read through its density. */
val hr2.state: State<PlayerHandleState>
    get() = object : State<PlayerHandleState> {
        override val value: PlayerHandleState get() = PlayerHandleState(ListScrollCalls.density(real))
    }

/** LazyListState.scrollToItem(index) (scroll offset 0). */
suspend fun hr2.scrollToIndex(index: Int) {
    real.scrollToItem(index, 0)
}

/** LazyLayoutScrollScopeKt (R8 name ClockPolicy): animateScrollToItem with the scroll offset 0. */
object ClockPolicy {
    // LazyLayoutScrollScope.animateScrollToItem(index, 0, numOfItemsForTeleport, density)
    @JvmStatic
    suspend fun animateTo(scope: LazyLayoutScrollScope, index: Int, numOfItemsForTeleport: Int, density: Density) {
        suspendCoroutineUninterceptedOrReturn<Unit> { completion ->
            ListScrollCalls.animateScrollToItem(scope, index, 0, numOfItemsForTeleport, density, completion)
        }
    }
}
