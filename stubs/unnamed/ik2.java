// Stand-in name for a merged R8 facade (ik2); this file holds the r8cuh member only: b, the app's
// glass surface as ComposeUiHelper.InfoDialog calls it, drawn with compose-foundation (a Box, the
// shape's clip, the surface colour, clickable when enabled, the content at the alignment). The
// glass effect's blur and tint parameters (the zeros, the GlassSurface) take no part in this
// plainest form.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class ik2 {
    // --- r8cuh: the glass surface (onClick, modifier, enabled, ..., shape, ..., background colour, ...,
    // alignment, content, composer, changed flags, defaults) ---
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(ActionHandler onClick, Modifier modifier, boolean enabled, boolean unused3, Object unused4,
            Shape shape, long unused6, long unused7, long backgroundColor, float unused9, int unused10,
            Object glassSurface, float unused12, float unused13, boolean unused14, boolean unused15, Object unused16,
            boolean unused17, Alignment alignment, Object content, ty1 composer, int changed, int changed1,
            int defaults) {
        Modifier surface = ComposeUiBridge.background(ComposeUiBridge.clip(modifier, shape), backgroundColor, shape);
        if (onClick != null) {
            surface = ComposeUiBridge.clickable(surface, enabled, () -> {
                onClick.invoke();
                return Unit.INSTANCE;
            });
        }
        BoxKt.Box(surface, alignment, false, (Function3<? super BoxScope, ? super Composer, ? super Integer, Unit>) content,
                (Composer) composer, 0, 0);
    }
}
