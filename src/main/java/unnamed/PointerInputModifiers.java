/*
 * Holds a shared FrameData with an empty list, and a helper that hands e a new PointerInputNode
 * for a key and handler.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputModifiers {
    public static final FrameData defaultKey = new FrameData(EmptyList.INSTANCE, null);

    public static final ip3 pointerInput(ip3 modifier, Object obj, PointerInputEventHandler pointerInputEventHandler) {
        return modifier.e(new PointerInputNode(obj, null, pointerInputEventHandler, 6));
    }
}
