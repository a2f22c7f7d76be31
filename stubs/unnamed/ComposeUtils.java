// Compose helpers that R8 merged into one class, as first-commit CallbackAdapter calls them: currentValueOf hands on
// to the real CompositionLocalConsumerModifierNode.currentValueOf, listOfSingle to listOf(element).
package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import java.util.Collections;
import java.util.List;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static <T> T currentValueOf(CompositionLocalConsumerModifierNode node, CompositionLocal<T> local) {
        return CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local);
    }

    public static <T> List<T> listOfSingle(T element) {
        return Collections.singletonList(element);
    }
}
