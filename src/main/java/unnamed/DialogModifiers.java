package unnamed;

import androidx.compose.ui.Modifier;

/**
 * The frame of the settings dialogs (DeleteConfirmDialogContent's frame, SettingsPanelContent's
 * panelFrame): at most {@code maxWidth} wide, rounded by {@code radius} (0: 16), on the theme's
 * surface colour, with {@code padding} inside. Plainest form its callers show (the two null
 * arguments are shown by no caller and are not used).
 */
public final class DialogModifiers {
    private DialogModifiers() {
    }

    public static ip3 frame(float maxWidth, float radius, float padding, Object unused1, Object unused2, ty1 composer, int changed) {
        e84 colors = (e84) composer.j(f84.a);
        Modifier modifier = ComposeUiBridge.widthIn(Modifier.Companion, 0.0f, maxWidth);
        androidx.compose.ui.graphics.Shape shape = ComposeUiBridge.roundedCorners(radius > 0.0f ? radius : 16.0f);
        modifier = ComposeUiBridge.background(ComposeUiBridge.clip(modifier, shape), colors.g, shape);
        return ip3.of(ComposeUiBridge.padding(modifier, padding, padding, padding, padding));
    }

    public static ip3 panelFrame(float maxWidth, float radius, float padding, Object unused1, Object unused2, ty1 composer, int changed) {
        return frame(maxWidth, radius, padding, unused1, unused2, composer, changed);
    }
}
