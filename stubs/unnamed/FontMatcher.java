// Stand-in name for compose ui-text's boxed FontStyle (R8-renamed; `weight` is the box's int value,
// FontStyle.getValue()). Wraps the real FontStyle.
package unnamed;

import androidx.compose.ui.text.font.FontStyle;

public final class FontMatcher {
    public final FontStyle real;
    public final int weight;

    public FontMatcher(FontStyle real) {
        this.real = real;
        this.weight = real.getValue();
    }
}
