package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

// Merged facade (R8): the members of each library are kept together here.
public final class Closeables2 {
    private Closeables2() {
    }

    // --- Kotlin stdlib (kotlin.io, kotlin.ranges) ---

    // CloseableKt.closeFinally(Closeable, cause)
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    // RangesKt.coerceIn(Int, min, max)
    public static int clamp(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // RangesKt.coerceIn(Float, min, max)
    public static float clamp(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // RangesKt.coerceIn(Float, min, max)
    public static float q(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // RangesKt.coerceIn(Int, min, max)
    public static int r(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context)
    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    // kotlinx.coroutines.CoroutineScopeKt.cancel(scope, cause)
    public static void cancel(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
    // --- end group kotlinx.coroutines ---

    // Compose ui: ComposedModifierKt.materializeModifier(composer, modifier)
    public static <M> M materialize(Object composer, Object modifier) { return ComposeNodes.materialize(composer, modifier); }

    // --- TaskRunner ---
    // androidx.compose.ui.unit.Dp(value) (Dp.constructor-impl: the value in dp, unboxed)
    public static float toDp(float value) { return value; }
    // --- end TaskRunner ---
}
