// Stand-in name for compose ui-text's boxed FontSynthesis (R8-renamed; `slant` is the box's int
// value). Wraps the real FontSynthesis.
package unnamed;

import androidx.compose.ui.text.font.FontSynthesis;

public final class FontSlant {
    public final FontSynthesis real;
    public final int slant;

    public FontSlant(FontSynthesis real) {
        this.real = real;
        this.slant = FontResolveCalls.synthesisValue(real);
    }
}
