// Stand-in name for foundation-layout's Arrangement values (readable R8 stand-in name: columnTop
// and top are Arrangement.Top, rowStart and start Arrangement.Start, center Arrangement.Center);
// hands on to Arrangement.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public final class Arrangements {
    private Arrangements() {
    }

    // Arrangement.Top
    public static final Arrangement.Vertical columnTop = Arrangement.INSTANCE.getTop();
    // Arrangement.Top
    public static final Arrangement.Vertical top = columnTop;
    // Arrangement.Start
    public static final Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
    // Arrangement.Start
    public static final Arrangement.Horizontal start = rowStart;
    // Arrangement.Center
    public static final Arrangement.HorizontalOrVertical center = Arrangement.INSTANCE.getCenter();
}
