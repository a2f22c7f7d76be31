// Stand-in name for compose-ui's SemanticsPropertyReceiver (set(key, value)). Hands on to
// compose-ui: `of` gives the SemanticsBuilder view of the library's receiver, and every
// SemanticsBuilder is one.
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public interface SemanticsBuilder extends SemanticsPropertyReceiver {
    /** set(key, value); the key is a SemanticsPropertyKey */
    @SuppressWarnings("unchecked")
    default void set(Object key, Object value) {
        // A LabeledAction stands for a (final) AccessibilityAction: the real one is stored
        set((SemanticsPropertyKey<Object>) key, value instanceof LabeledAction ? ((LabeledAction) value).real : value);
    }

    static SemanticsBuilder of(SemanticsPropertyReceiver real) {
        if (real == null || real instanceof SemanticsBuilder) return (SemanticsBuilder) real;
        return new SemanticsBuilder() {
            @Override public <T> void set(SemanticsPropertyKey<T> key, T value) { real.set(key, value); }
        };
    }
}
