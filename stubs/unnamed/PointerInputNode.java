// Stand-in name for compose-ui's SuspendPointerInputElement (R8-renamed; new PointerInputNode(key1,
// key2, handler, mask), the last argument the $default mask of key2 and keys). The real element is
// internal, so this holds the one that the library's Modifier.pointerInput(key1, key2, handler)
// builds and hands every Modifier member on to it (as ip3.Ref does for any library Modifier).
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

public final class PointerInputNode extends ip3.Ref {
    public PointerInputNode(Object key1, Object key2, PointerInputEventHandler handler, int mask) {
        super(SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, key1, (mask & 2) != 0 ? null : key2, handler));
    }
}
