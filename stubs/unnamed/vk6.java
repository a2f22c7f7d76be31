// Stand-in name for compose-ui-text's TextForegroundStyle (R8-renamed; toFloat = alpha, getValue =
// color, packed; getFontFamily = brush). The real interface is internal to ui-text and its colour
// member has a mangled JVM name that Java can't implement, so this declares the three members that
// its implementations (ColorStyleValue, the library's ColorStyle) carry.
package unnamed;

import androidx.compose.ui.graphics.Brush;

public interface vk6 {
    // TextForegroundStyle.alpha
    float toFloat();

    // TextForegroundStyle.color, packed
    long getValue();

    // TextForegroundStyle.brush
    Brush getFontFamily();
}
