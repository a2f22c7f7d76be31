// Stand-in name for a merged R8 facade (my6): static members of several libraries. Each member says
// which real function it forwards to.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class my6 {
    private my6() {}

    // --- compose-ui Dialog (ComposeUiHelper.Dialog) ---
    // androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(onDismissRequest, properties, content)
    public static void h(Function0 onDismissRequest, y01 properties, Object content, ty1 composer, int changed) {
        AndroidDialog_androidKt.Dialog((Function0<Unit>) onDismissRequest, properties.real(),
                (Function2<? super Composer, ? super Integer, Unit>) content, (Composer) composer, changed, 0);
    }

    // --- foundation-layout Box (ComposeUiHelper.PlayerOverlay / SeekBar) ---
    // androidx.compose.foundation.layout.BoxKt.Box(modifier, contentAlignment, propagateMinConstraints, content)
    // (R8 left out propagateMinConstraints: default bit 2 of the mask, false)
    public static void c(Modifier modifier, Alignment contentAlignment, Object content, ty1 composer, int changed, int mask) {
        BoxKt.Box(modifier, contentAlignment, false, (Function3<? super BoxScope, ? super Composer, ? super Integer, Unit>) content,
                (Composer) composer, changed, mask);
    }

    // --- Guava ---
    // CollectPreconditions.checkNonnegative(value, name) (package-private in Guava; same check)
    public static int u(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
