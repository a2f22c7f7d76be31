// Stand-in name for a merged facade: here its kotlin.collections members (listOf, lastIndex,
// toList), which hand on to kotlin-stdlib.
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class Helpers {
    private Helpers() {
    }

    // --- Kotlin stdlib (kotlin.collections) ---

    // CollectionsKt.listOf(vararg elements)
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    // CollectionsKt.listOf(element) (a singleton list)
    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    // CollectionsKt.lastIndex (getLastIndex(List))
    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    // ArraysKt.toList(Array)
    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }

    // --- Compose UI ---

    // FocusRequesterModifierKt.focusRequester(modifier, focusRequester)
    public static ip3 toModifier(androidx.compose.ui.Modifier modifier, as1 focusRequester) {
        return ip3.of(androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, focusRequester.requester));
    }

    // --- compose-ui-graphics ---
    // listOf(vararg Color): the boxed colours of a gradient, as real Color values
    public static List colorsOf(Color2[] colors) {
        return GradientBrushes.colorList(colors);
    }

    // --- Compose UI: currentValueOf ---
    // CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local)
    public static Object n(androidx.compose.ui.node.CompositionLocalConsumerModifierNode node, androidx.compose.runtime.CompositionLocal local) {
        return androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local);
    }
}
