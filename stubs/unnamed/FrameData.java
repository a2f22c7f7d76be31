// Stand-in name for androidx.compose.ui.input.pointer.PointerEvent (R8-renamed; new FrameData(changes,
// internalEvent)); the real class is final, so this holds a real PointerEvent built from the same
// arguments (PointerEvent(List, InternalPointerEvent), public on the JVM).
package unnamed;

import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerEvent;
import java.util.List;

public final class FrameData {
    public final PointerEvent real;

    @SuppressWarnings("unchecked")
    public FrameData(List changes, Object internalPointerEvent) {
        this.real = new PointerEvent(changes, (InternalPointerEvent) internalPointerEvent);
    }
}
