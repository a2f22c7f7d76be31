// Stand-in name for androidx.compose.ui.text.font.SystemFontFamily (R8-renamed; the base that
// DefaultFontFamily extends). The real class is sealed (its constructor is synthetic, out of javac's
// reach), so this one holds the real value instead: real() hands on to compose ui-text's
// FontFamily.Default, the SystemFontFamily that DefaultFontFamily stands for.
package unnamed;

public abstract class FontFamily {
    protected FontFamily() {
    }

    /** The library's own SystemFontFamily (FontFamily.Default). */
    public androidx.compose.ui.text.font.FontFamily real() {
        return androidx.compose.ui.text.font.FontFamily.Companion.getDefault();
    }
}
