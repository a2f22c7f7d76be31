// Stand-in name for foundation-layout's Arrangement (R8-renamed; c = Top); hands on to Arrangement.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public final class gh {
    private gh() {
    }

    // Arrangement.Top
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
}
