package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The app theme's composition locals: {@link #localColors}, the theme colours, by default the
 * background of the shell's dark colour scheme (ShellStyle); and the colour picker's parseColor.
 */
public final class AppTheme {
    public static final ProvidableCompositionLocal<AppColors> localColors =
            CompositionLocalKt.staticCompositionLocalOf(() -> new AppColors(ShellStyle.colorScheme().o));

    private AppTheme() {
    }

    /**
     * The colour a "#RRGGBB" / "#AARRGGBB" string names (packed ARGB), or null when it names none
     * (the colour picker's hex field accepts the text only then).
     */
    public static Integer parseColor(String text) {
        if (text == null || !text.matches("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})")) {
            return null;
        }
        return ColorConversions.hexToArgb(text);
    }
}
