/*
 * Returns a long computed from an anchor rectangle, two long sizes and a layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

public interface SampleTimeSource {
    long sample(IntRect anchor, long size, LayoutDirection direction, long contentSize);
}
