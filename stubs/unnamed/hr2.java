// Stand-in name for foundation's LazyListState (R8-renamed; new hr2(index, offset), g =
// firstVisibleItemIndex, c = canScrollForward, h = layoutInfo, d.c = the first item's scroll
// offset state, j = scrollToItem, e = scroll). Holds the real LazyListState (final in the library);
// `real` is what goes to LazyColumn/LazyRow.
package unnamed;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class hr2 {
    public final LazyListState real;
    /** The scroll position; its field c is the first visible item's scroll offset (an xf4). */
    public final Position d;

    public hr2(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this(new LazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset));
    }

    public hr2(LazyListState real) {
        this.real = real;
        this.d = new Position(real);
    }

    /** firstVisibleItemIndex */
    public int g() {
        return real.getFirstVisibleItemIndex();
    }

    /** canScrollForward */
    public boolean c() {
        return real.getCanScrollForward();
    }

    /** layoutInfo, read now */
    public Info h() {
        return new Info(real.getLayoutInfo());
    }

    /** scrollToItem(index) with the scroll offset left at its default 0 */
    public static Object j(hr2 state, int index, Continuation completion) {
        return state.real.scrollToItem(index, 0, completion);
    }

    /** scroll(priority, block) */
    public Object e(MutatePriority priority, Function2 block, Continuation completion) {
        return real.scroll(priority == null ? MutatePriority.Default : priority, block, completion);
    }

    /** LazyListLayoutInfo's values: r orientation, o viewportStartOffset (-beforeContentPadding), s afterContentPadding, g() viewportSize. */
    public static final class Info {
        public final LazyListLayoutInfo real;
        public final Orientation r;
        public final int o;
        public final int s;

        Info(LazyListLayoutInfo real) {
            this.real = real;
            this.r = real.getOrientation();
            this.o = real.getViewportStartOffset();
            this.s = real.getAfterContentPadding();
        }

        /** viewportSize (IntSize, packed) */
        public long g() {
            return LazyListBridge.viewportSize(real);
        }
    }

    /** LazyListScrollPosition: c = the scroll offset of the first visible item, as an xf4. */
    public static final class Position {
        public final Object c;

        Position(LazyListState state) {
            this.c = xf4.of(new MutableIntState() {
                @Override public int getIntValue() { return state.getFirstVisibleItemScrollOffset(); }
                @Override public void setIntValue(int value) { state.requestScrollToItem(state.getFirstVisibleItemIndex(), value); }
                @Override public Integer getValue() { return getIntValue(); }
                @Override public void setValue(Integer value) { setIntValue(value); }
                @Override public Integer component1() { return getIntValue(); }
                @Override public Function1<Integer, Unit> component2() { return v -> { setIntValue(v); return Unit.INSTANCE; }; }
            });
        }
    }
}
