// Stand-in name for compose ui-text's FontFamily.Resolver as the paragraph's typeface lambda holds it
// (R8-renamed). FontResolverImpl wraps the real resolver.
package unnamed;

import androidx.compose.ui.text.font.FontFamily;

public interface FontResolver {
    FontFamily.Resolver real();
}
