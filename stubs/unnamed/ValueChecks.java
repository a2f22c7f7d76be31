// Stand-in name for a class that R8 merged from several libraries (ValueChecks). Kotlin-core members only
// here; each hands on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValueChecks {
    private ValueChecks() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // --- invokeSafely (SuspendingContinuationF is this member's frame: one saved Throwable, as the library's) ---
    // kotlinx.coroutines.flow's FlowCollector.invokeSafely(action, cause) (Emitters.kt, onCompletion's helper):
    // runs action(cause) and, when it throws, adds cause as suppressed. The library keeps it private in a
    // package-private part class, so this reaches its synthetic access$ bridge by reflection.
    private static java.lang.reflect.Method invokeSafely;

    public static Object awaitCatching(kotlinx.coroutines.flow.FlowCollector collector,
            kotlin.jvm.functions.Function3 action, Throwable cause, kotlin.coroutines.Continuation continuation) {
        try {
            if (invokeSafely == null) {
                java.lang.reflect.Method m = Class.forName("kotlinx.coroutines.flow.FlowKt__EmittersKt")
                        .getDeclaredMethod("access$invokeSafely$FlowKt__EmittersKt", kotlinx.coroutines.flow.FlowCollector.class,
                                kotlin.jvm.functions.Function3.class, Throwable.class, kotlin.coroutines.Continuation.class);
                m.setAccessible(true);
                invokeSafely = m;
            }
            return invokeSafely.invoke(null, collector, action, cause, continuation);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable e) throws E {
        throw (E) e;
    }
    // --- end invokeSafely ---
}
