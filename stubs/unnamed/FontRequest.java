// Stand-in name for compose ui-text's FontFamily as the typeface-resolution lambda takes it (R8-renamed;
// may be null for the default family). Wraps the real FontFamily.
package unnamed;

import androidx.compose.ui.text.font.FontFamily;

public final class FontRequest {
    public final FontFamily real;

    public FontRequest(FontFamily real) {
        this.real = real;
    }
}
