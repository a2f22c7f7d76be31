package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/**
 * The side panel that ComposeUiHelper.SearchList draws in (R8-renamed app composable, a): a
 * full-height panel of the given width (default bit 1: 420 dp) at the screen's end, on the theme's
 * surface, with the caller's content inside. Its plainest form.
 */
public final class kr4 {
    private kr4() {
    }

    @SuppressWarnings("unchecked")
    public static void a(float width, Object content, ty1 composer, int changed, int defaults) {
        float panelWidth = (defaults & 1) != 0 || width <= 0.0f ? 420.0f : width;
        Modifier screen = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        HudUi.box(composer, screen, Alignment.Companion.getCenterEnd(), box -> {
            Modifier panel = HudUi.panel(box, ComposeUiBridge.width(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f),
                    panelWidth));
            HudUi.column(box, panel, 0.0f, inner -> ((Function2<Object, Object, Object>) content).invoke(inner, 0));
        });
    }
}
