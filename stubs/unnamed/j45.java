// Stand-in name for foundation's RoundedCornerShapeKt (R8-renamed; b = RoundedCornerShape(dp),
// c = RoundedCornerShape(percent)); hands on to it.
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

public final class j45 {
    private j45() {
    }

    // RoundedCornerShapeKt.RoundedCornerShape(radius.dp)
    public static i45 b(float radius) {
        return new i45(ComposeUiBridge.roundedCorners(radius));
    }

    // RoundedCornerShapeKt.RoundedCornerShape(percent)
    public static i45 c(int percent) {
        return new i45(RoundedCornerShapeKt.RoundedCornerShape(percent));
    }
}
