// Stand-in name for foundation's LazyLayoutSemanticState (R8-renamed; a = viewport,
// b = scrollOffset, c = scrollToItem, d = contentPadding, e = maxScrollOffset, f = collectionInfo).
// Hands on to compose-foundation: an ns2 is the library's interface, its members answered by the
// renamed ones.
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;
import androidx.compose.ui.semantics.CollectionInfo;
import kotlin.coroutines.Continuation;

public interface ns2 extends LazyLayoutSemanticState {
    /** viewport */
    int a();

    /** scrollOffset */
    float b();

    /** scrollToItem(index) */
    Object c(int index, Continuation completion);

    /** contentPadding */
    int d();

    /** maxScrollOffset */
    float e();

    /** collectionInfo() */
    x80 f();

    @Override default int getViewport() { return a(); }
    @Override default float getScrollOffset() { return b(); }
    @Override default Object scrollToItem(int index, Continuation<? super kotlin.Unit> completion) { return c(index, completion); }
    @Override default int getContentPadding() { return d(); }
    @Override default float getMaxScrollOffset() { return e(); }
    @Override default CollectionInfo collectionInfo() { return f().real; }
}
