// Stand-in name for compose-ui-graphics' drawing styles (R8-renamed); SOLID is the library's Fill.
package unnamed;

import androidx.compose.ui.graphics.drawscope.Fill;

public final class Brushes {
    private Brushes() {
    }

    // Fill (DrawStyle of a filled shape)
    public static final Fill SOLID = Fill.INSTANCE;
}
