// Java side of ListScrollParts.kt (no R8 name): foundation's lazy-list scroll internals that Kotlin
// may not call by name (internal in compose-foundation, public in its bytecode). Hands on to
// compose-foundation 1.8.2.
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt;
import androidx.compose.ui.unit.Density;
import kotlin.coroutines.Continuation;

public final class ListScrollCalls {
    private ListScrollCalls() {
    }

    /** LazyListState.density (layoutInfoState.value.density), read now. */
    public static Density density(LazyListState state) {
        return state.getDensity$foundation_release();
    }

    /** LazyLayoutScrollScope.animateScrollToItem(index, scrollOffset, numOfItemsForTeleport, density). */
    public static Object animateScrollToItem(LazyLayoutScrollScope scope, int index, int scrollOffset,
            int numOfItemsForTeleport, Density density, Continuation completion) {
        return LazyLayoutScrollScopeKt.animateScrollToItem(scope, index, scrollOffset, numOfItemsForTeleport, density, completion);
    }
}
