// Stand-in name for androidx.compose.runtime.PersistentCompositionLocalMap / CompositionLocalMap
// (R8-renamed; also met as LocalMap, LocalsMap, LocalValueMap). Hands on to compose-runtime: it wraps
// the composer's current map and is itself a CompositionLocalMap; node setters unwrap it.
package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

public final class xh4 implements CompositionLocalMap {
    public final CompositionLocalMap real;

    private xh4(CompositionLocalMap real) {
        this.real = real;
    }

    public static xh4 of(CompositionLocalMap real) {
        if (real == null || real instanceof xh4) return (xh4) real;
        return new xh4(real);
    }

    /** The real map behind a stub (or the value itself). */
    public static Object unwrap(Object value) {
        return value instanceof xh4 ? ((xh4) value).real : value;
    }

    @Override
    public <T> T get(CompositionLocal<T> key) {
        return real.get(key);
    }

    @Override public boolean equals(Object other) {
        return other == this || (other instanceof xh4 && ((xh4) other).real.equals(real)) || real.equals(other);
    }
    @Override public int hashCode() { return real.hashCode(); }
}
