// Stand-in name for foundation's Orientation values (R8-renamed; also called q11 and
// ScrollOrientation, whose callers now name this class); hands on to foundation's Orientation:
// its fields are the library's own enum values.
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public final class z64 {
    private z64() {
    }

    // Orientation.Vertical
    public static final Orientation Vertical = Orientation.Vertical;
    // Orientation.Horizontal
    public static final Orientation Horizontal = Orientation.Horizontal;
}
