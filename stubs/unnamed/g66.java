// Stand-in name for androidx.compose.runtime.State (R8-renamed; also met as StateValue, ReadableState
// and, in Java files, State). Hands on to compose-runtime: it is a State, and of() gives the g66 view of
// a real State (reads go to the real snapshot state, so composition tracks them).
package unnamed;

import androidx.compose.runtime.State;

public interface g66 extends State<Object> {
    /** The g66 view of a real State. */
    @SuppressWarnings("unchecked")
    static g66 of(Object state) {
        if (state == null || state instanceof g66) return (g66) state;
        if (state instanceof androidx.compose.runtime.MutableState) return zw3.of(state);
        State<Object> real = (State<Object>) state;
        return new g66() {
            @Override public Object getValue() { return real.getValue(); }
            @Override public String toString() { return real.toString(); }
        };
    }
}
