// Stand-in name for compose ui-text's FontFamilyResolverImpl (R8-renamed; load = resolve). Wraps the
// real FontFamily.Resolver and hands on to its resolve.
package unnamed;

import androidx.compose.ui.text.font.FontFamily;

public final class FontResolverImpl implements FontResolver {
    private final FontFamily.Resolver real;

    public FontResolverImpl(FontFamily.Resolver real) {
        this.real = real;
    }

    @Override
    public FontFamily.Resolver real() {
        return real;
    }

    // FontFamily.Resolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
    public FontResult load(FontRequest family, FontStyleSpec weight, int style, int synthesis) {
        return FontResult.of(FontResolveCalls.resolve(real, family == null ? null : family.real, weight.real, style, synthesis));
    }
}
