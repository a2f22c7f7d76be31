// Stand-in name (R8-renamed) for foundation-layout's SizeKt.size(modifier, dp) as met at an icon's
// modifier (SearchButtonContent: the search glyph's 16 dp); hands on to compose-foundation-layout.
package unnamed;

import androidx.compose.ui.Modifier;

public final class Paddings {
    private Paddings() {
    }

    // SizeKt.size(modifier, size.dp)
    public static ip3 designPadding(Modifier modifier, float size) {
        return ip3.of(ComposeSizeBridge.size(modifier, size));
    }
}
