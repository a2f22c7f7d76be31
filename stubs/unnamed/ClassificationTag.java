// Stand-in name for androidx.compose.runtime.ProvidableCompositionLocal (R8 output under a readable
// name; the first constructor argument picks the merged kind: 0 staticCompositionLocalOf,
// 1 compositionLocalOf). Hands on to compose-runtime: it holds a real ProvidableCompositionLocal
// (the real class can't be extended), which ty1.consume and provides() use.
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public class ClassificationTag {
    public final ProvidableCompositionLocal<Object> real;

    @SuppressWarnings("unchecked")
    public ClassificationTag(int kind, Object defaultFactory) {
        Function0<Object> factory = (Function0<Object>) defaultFactory;
        this.real = kind == 0
                ? CompositionLocalKt.staticCompositionLocalOf(factory)
                : CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), factory);
    }

    @SuppressWarnings("unchecked")
    private ClassificationTag(ProvidableCompositionLocal<?> real) {
        this.real = (ProvidableCompositionLocal<Object>) real;
    }

    /** The ClassificationTag view of a library CompositionLocal (LocalDensity and the like). */
    public static ClassificationTag of(ProvidableCompositionLocal<?> real) {
        return new ClassificationTag(real);
    }

    /** ProvidableCompositionLocal.provides */
    public ProvidedValue<Object> provides(Object value) {
        return real.provides(value);
    }

    /** The real CompositionLocal behind a stub (or the value itself). */
    public static Object unwrap(Object local) {
        return local instanceof ClassificationTag ? ((ClassificationTag) local).real : local;
    }
}
