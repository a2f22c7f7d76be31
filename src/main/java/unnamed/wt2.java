/*
 * Exposes hr2 state to lazy-layout semantics and estimates scroll positions as 500 times state.g()
 * plus the value read through state.d.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;
import androidx.compose.ui.semantics.CollectionInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class wt2 implements LazyLayoutSemanticState {
    public final hr2 a;

    public wt2(hr2 a) {
        this.a = a;
    }

    @Override
    public final int getViewport() {
        hr2 state = this.a;
        // g() packs two ints into one long: a vertical orientation takes the low 32 bits, and any
        // other orientation takes the high 32 bits.
        return (int) (state.h().r == Orientation.Vertical ? state.h().g() & 4294967295L : state.h().g() >> 32);
    }

    @Override
    public final float getScrollOffset() {
        hr2 state = this.a;
        return state.g() * 500 + ((xf4) state.d.c).h();
    }

    @Override
    public final Object scrollToItem(int index, Continuation completion) {
        Object result = hr2.j(this.a, index, completion);
        // The suspension marker is passed through so that the caller suspends; any other result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final int getContentPadding() {
        hr2 state = this.a;
        return -state.h().o + state.h().s;
    }

    @Override
    public final float getMaxScrollOffset() {
        hr2 state = this.a;
        int index = state.g();
        int offset = ((xf4) state.d.c).h();
        // Example: g() 3 and offset 40 give 1540; when c() is true the maximum adds 100 to give
        // 1640, and otherwise it equals the current scroll offset.
        if (state.c()) {
            return index * 500 + offset + 100.0f;
        }
        return index * 500 + offset;
    }

    @Override
    public final CollectionInfo collectionInfo() {
        return new CollectionInfo(-1, -1);
    }
}
