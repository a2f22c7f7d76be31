// Stand-in name for a foundation-layout Modifier extension under a readable R8 stand-in name
// (withInsets); hands on to WindowInsetsPadding_androidKt.safeDrawingPadding (padding by the
// window's safe-drawing insets).
package unnamed;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.Modifier;

public final class ModifierExtensions {
    private ModifierExtensions() {
    }

    // Modifier.safeDrawingPadding()
    public static ip3 withInsets(Object modifier) {
        return ip3.of(WindowInsetsPadding_androidKt.safeDrawingPadding((Modifier) modifier));
    }
}
