// Stand-in name for compose ui-text's FontWeight as the typeface-resolution lambda takes it
// (R8-renamed). Wraps the real FontWeight.
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class FontStyleSpec {
    public final FontWeight real;

    public FontStyleSpec(FontWeight real) {
        this.real = real;
    }
}
