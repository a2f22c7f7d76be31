package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The app theme's composition locals: {@link #localColors}, the theme colours, by default the
 * background of the shell's dark colour scheme (ShellStyle).
 */
public final class AppTheme {
    public static final ProvidableCompositionLocal<AppColors> localColors =
            CompositionLocalKt.staticCompositionLocalOf(() -> new AppColors(ShellStyle.colorScheme().o));

    private AppTheme() {
    }
}
