package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

// Stand-in name for a class that R8 merged from several libraries (jk2). Kotlin-core members only
// here; each hands on to kotlin-stdlib.
public final class jk2 {
    private jk2() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.enums.enumEntries(values)
    public static <E extends Enum<E>> EnumEntries<E> v(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    // kotlin.jvm.internal.Intrinsics.compare(first, second)
    public static int n(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.compare(first, second)
    public static int n(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    // --- Compose foundation / UI members ---

    // PaddingKt.padding(modifier, all.dp)
    public static ip3 R(Modifier modifier, float all) {
        return ip3.of(ComposeUiBridge.padding(modifier, all, all, all, all));
    }

    // PaddingKt.padding(modifier, horizontal.dp, vertical.dp)
    public static ip3 S(Modifier modifier, float horizontal, float vertical) {
        return ip3.of(ComposeUiBridge.padding(modifier, horizontal, vertical, horizontal, vertical));
    }

    // PaddingKt.padding$default(modifier, horizontal.dp, vertical.dp, mask): a masked side is 0
    public static ip3 T(float horizontal, float vertical, int mask, Modifier modifier) {
        float h = (mask & 1) != 0 ? 0f : horizontal;
        float v = (mask & 2) != 0 ? 0f : vertical;
        return ip3.of(ComposeUiBridge.padding(modifier, h, v, h, v));
    }

    // PaddingKt.padding$default(modifier, start.dp, top.dp, end.dp, bottom.dp, mask): a masked side is 0
    public static ip3 V(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return ip3.of(ComposeUiBridge.padding(modifier, (mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom));
    }

    // FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged): its one caller (MoreComposables'
    // user data card) hands it ActionLambda2, a FocusState -> Unit handler, and puts focusable() after it
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ip3 N(Modifier modifier, Function1 onFocusChanged) {
        return ip3.of(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(modifier, onFocusChanged));
    }

    // ClipKt.clip(modifier, shape)
    public static ip3 l(Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return ip3.of(androidx.compose.ui.draw.ClipKt.clip(modifier, shape));
    }

    // --- SizeKt.fillMaxSize(modifier, 1f) (the player overlays' Box) ---
    public static ip3 m(androidx.compose.ui.Modifier modifier) {
        return ip3.of(androidx.compose.foundation.layout.SizeKt.fillMaxSize(modifier, 1.0f));
    }
}
