// Stand-in name for foundation-layout's SizeKt (R8-renamed; also called SizeModifiers, whose
// callers now name this class, with their member spellings); hands on to SizeKt.
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

public final class zx5 {
    private zx5() {
    }

    // SizeKt's FillWholeMaxSize element (Modifier.fillMaxSize())
    public static final pn1 c = new pn1(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));

    // SizeKt.height(modifier, height.dp)
    public static ip3 g(Modifier modifier, float height) {
        return ip3.of(ComposeUiBridge.height(modifier, height));
    }

    // SizeKt.width(modifier, width.dp)
    public static ip3 o(Modifier modifier, float width) {
        return ip3.of(ComposeUiBridge.width(modifier, width));
    }

    // SizeKt.fillMaxWidth(modifier, fraction)
    public static ip3 e(Modifier modifier, float fraction) {
        return ip3.of(SizeKt.fillMaxWidth(modifier, fraction));
    }

    // SizeKt.fillMaxHeight(modifier, fraction)
    public static ip3 b(Modifier modifier, float fraction) {
        return ip3.of(SizeKt.fillMaxHeight(modifier, fraction));
    }

    // SizeKt.heightIn$default(modifier, min, max, mask): bit 0 leaves min, bit 1 max unspecified
    public static ip3 i(float min, float max, int mask, Modifier modifier) {
        return ip3.of(ComposeUiBridge.heightIn(modifier, (mask & 1) != 0 ? Float.NaN : min, (mask & 2) != 0 ? Float.NaN : max));
    }

    // SizeKt.widthIn$default(modifier, min, max, mask): bit 0 leaves min, bit 1 max unspecified
    public static ip3 q(float min, float max, int mask, Modifier modifier) {
        return ip3.of(ComposeUiBridge.widthIn(modifier, (mask & 1) != 0 ? Float.NaN : min, (mask & 2) != 0 ? Float.NaN : max));
    }

    // --- the SizeModifiers spellings ---

    // the FillWholeMaxSize element, as c
    public static final pn1 fill = c;
    public static final pn1 fillMaxSize = c;

    // SizeKt.fillMaxWidth(modifier, fraction)
    public static ip3 fillMaxWidth(Modifier modifier, float fraction) {
        return e(modifier, fraction);
    }

    // SizeKt.fillMaxWidth(modifier, fraction)
    public static ip3 fillWidth(Modifier modifier, float fraction) {
        return e(modifier, fraction);
    }

    // SizeKt.height(modifier, height.dp)
    public static ip3 height(Modifier modifier, float height) {
        return g(modifier, height);
    }

    // SizeKt.width(modifier, width.dp)
    public static ip3 width(Modifier modifier, float width) {
        return o(modifier, width);
    }
}
