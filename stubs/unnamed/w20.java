package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Stand-in name for a class that R8 merged from several libraries (w20). Kotlin-core members only
// here; each hands on to kotlin-stdlib.
@SuppressWarnings({"rawtypes", "unchecked"})
public final class w20 {
    private w20() {
    }

    // kotlin.ResultKt.throwOnFailure(result)
    public static void Z(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    // kotlin.coroutines.intrinsics.intercepted(continuation)
    public static Continuation J(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    // kotlin.coroutines.CoroutineContext.plus(context)
    public static CoroutineContext Q(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    // Compose runtime: ComposableLambdaKt.rememberComposableLambda(key, true, block)
    public static <L> L T(int key, Object block, Object composer) { return ComposeNodes.composableLambda(key, block, composer); }

    // --- kotlinx.coroutines ---
    // kotlinx.coroutines.flow.internal.NullSurrogateKt.UNINITIALIZED (combine's "no value yet" marker)
    public static final Object f = kotlinx.coroutines.flow.internal.NullSurrogateKt.UNINITIALIZED;
    // --- end kotlinx.coroutines ---

    // --- the app's icon composable (R8 merged it into this facade; SearchButtonContent):
    // icon(icon, tint, modifier, flag, composer, changed, defaults). The app's glyphs are drawn by no
    // file, so, as ShellComponents.drawTileIcon does, it draws the icon's place in the tint colour.
    public static void icon(tv.own.owntv.ui.components.OwnTVIcon icon, long tint, ip3 modifier, boolean flag, ty1 composer,
            int changed, int defaults) {
        androidx.compose.foundation.layout.BoxKt.Box(tv.own.owntv.features.settings.SettingsRowParts.iconBox(
                modifier == null ? androidx.compose.ui.Modifier.Companion : modifier, 20.0f, tint), composer, 0);
    }
}
