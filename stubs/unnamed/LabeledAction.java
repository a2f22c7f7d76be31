// Stand-in name for androidx.compose.ui.semantics.AccessibilityAction(label, action) (R8-renamed).
// The library class is final, so this holds a real one; SemanticsBuilder.set hands the real one on.
package unnamed;

import androidx.compose.ui.semantics.AccessibilityAction;
import kotlin.Function;

public final class LabeledAction {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final AccessibilityAction real;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public LabeledAction(String label, Object action) {
        this.real = new AccessibilityAction(label, (Function) action);
    }
}
