// Stand-in name for androidx.compose.ui.text.font.SystemFontFamily (R8-renamed; the base that
// DefaultFontFamily extends); hands on to compose ui-text, so its subclasses are real FontFamily values.
package unnamed;

public abstract class FontFamily extends androidx.compose.ui.text.font.SystemFontFamily {
    protected FontFamily() {
        super(null);
    }
}
