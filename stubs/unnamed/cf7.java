// Stand-in name for a merged R8 facade (cf7); this file holds compose-ui members only.
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public class cf7 {
    // --- compose-ui autofill ---
    // The API 34 input-type semantics key the autofill structure reads: compose-ui 1.8.2 has no such
    // property, so this is a key of its own that no library node sets.
    public static final SemanticsPropertyKey E = new SemanticsPropertyKey("InputType", (x, y) -> x);

    // --- compose-ui viewinterop ---
    // AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed, defaults)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(kotlin.jvm.functions.Function1 factory, androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function1 update, ty1 composer, int changed, int defaults) {
        androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed,
                defaults);
    }
}
