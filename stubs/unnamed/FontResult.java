// Stand-in name for compose ui-text's TypefaceResult (R8-renamed): the State a font resolution gives.
// Wraps the real State; of(...) gives a FontLoadResult for an immutable (already loaded) result.
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.TypefaceResult;

public class FontResult {
    public final State<Object> state;

    public FontResult(State<Object> state) {
        this.state = state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static FontResult of(State state) {
        if (state instanceof TypefaceResult.Immutable) {
            return new FontLoadResult(state, ((TypefaceResult.Immutable) state).getValue());
        }
        return new FontResult(state);
    }
}
