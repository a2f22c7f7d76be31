// Stand-in name for compose ui-text's TypefaceResult.Immutable (R8-renamed): a resolved typeface that
// never changes; `value` is its getValue().
package unnamed;

import androidx.compose.runtime.State;

public final class FontLoadResult extends FontResult {
    public final Object value;

    public FontLoadResult(State<Object> state, Object value) {
        super(state);
        this.value = value;
    }
}
