// Stand-in name for androidx.compose.foundation.gestures.BringIntoViewSpec (R8-renamed; compute =
// calculateScrollDistance(offset, size, containerSize)); extends the real interface, whose
// calculateScrollDistance hands on to compute.
package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

public interface FloatCurve extends BringIntoViewSpec {
    float compute(float offset, float size, float containerSize);

    @Override
    default float calculateScrollDistance(float offset, float size, float containerSize) {
        return compute(offset, size, containerSize);
    }
}
