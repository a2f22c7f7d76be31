// Bridge helper of the Compose-runtime stand-ins (no R8 name): adapts the Java composable bodies,
// which expect the ty1 view of the Composer, to the lambdas that compose-runtime calls with its own
// Composer. The Composer is the next-to-last argument of every composable lambda.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;

public final class ComposeBodies {
    private ComposeBodies() {}

    /** A restart block for ScopeUpdateScope.updateScope. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Composer, Integer, Unit> restart(Object block) {
        if (block instanceof Body) return (Body) block;
        Function2 body = (Function2) block;
        return (Function2) new Body(body);
    }

    /** A composable lambda body of any arity up to six parameters plus composer and changed flags. */
    public static Object adapt(Object block) {
        if (block == null || block instanceof Body) return block;
        return new Body(block);
    }

    private static Object composer(Object c) {
        return c instanceof Composer ? ty1.of(c) : c;
    }

    /** Calls the Java body with the ty1 view of the composer that the runtime passes. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final class Body implements Function2, Function3, Function4, Function5, Function6, Function7,
            kotlin.jvm.internal.FunctionBase {
        final Object block;

        // Kotlin's cast to a function type checks the arity (TypeIntrinsics): a Body has the
        // arity of the body it wraps, not the first FunctionN it implements.
        @Override public int getArity() { return kotlin.jvm.internal.TypeIntrinsics.getFunctionArity(block); }

        Body(Object block) {
            this.block = block;
        }

        @Override public boolean equals(Object other) {
            return other instanceof Body && ((Body) other).block.equals(block);
        }

        @Override public int hashCode() { return block.hashCode(); }

        private static Object unit(Object result) {
            return result == null ? Unit.INSTANCE : result;
        }

        @Override public Object invoke(Object c, Object f) {
            return unit(((Function2) block).invoke(composer(c), f));
        }
        @Override public Object invoke(Object a, Object c, Object f) {
            return unit(((Function3) block).invoke(a, composer(c), f));
        }
        @Override public Object invoke(Object a, Object b, Object c, Object f) {
            return unit(((Function4) block).invoke(a, b, composer(c), f));
        }
        @Override public Object invoke(Object a, Object b, Object d, Object c, Object f) {
            return unit(((Function5) block).invoke(a, b, d, composer(c), f));
        }
        @Override public Object invoke(Object a, Object b, Object d, Object e, Object c, Object f) {
            return unit(((Function6) block).invoke(a, b, d, e, composer(c), f));
        }
        @Override public Object invoke(Object a, Object b, Object d, Object e, Object g, Object c, Object f) {
            return unit(((Function7) block).invoke(a, b, d, e, g, composer(c), f));
        }
    }
}
