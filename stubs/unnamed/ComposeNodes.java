// Bridge helper of the Compose stand-ins (no R8 name): composable lambdas, materialize and node
// writing that several merged facades (w20, Coroutines, CoroutineUtils, xh3, Closeables2, q26,
// Updater, NodeUpdater) hand on to compose-runtime (ComposableLambdaKt, Updater) and compose-ui
// (ComposedModifierKt, ComposeUiNode).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeNodes {
    private ComposeNodes() {}

    /**
     * ComposableLambdaKt.rememberComposableLambda(key, tracked = true, block), with its own body
     * (remember { ComposableLambdaImpl(key, true, block) }.also { it.update(block) }) so that the
     * remembered lambda is the od0 that the Java composables take.
     */
    public static <L> L composableLambda(int key, Object block, Object composer) {
        Composer c = ty1.unwrap(composer);
        Object remembered = c.rememberedValue();
        od0 lambda;
        if (remembered == Composer.Companion.getEmpty()) {
            lambda = new od0(key, true, block);
            c.updateRememberedValue(lambda);
        } else {
            lambda = (od0) remembered;
            lambda.update(block);
        }
        return (L) lambda;
    }

    /** ComposedModifierKt.materializeModifier(composer, modifier) */
    public static <M> M materialize(Object composer, Object modifier) {
        return (M) view(ComposedModifierKt.materializeModifier(ty1.unwrap(composer), (Modifier) modifier));
    }

    private static java.lang.reflect.Method modifierView;

    /**
     * The files' own view of a Modifier: ip3.of (ip3 is the Compose-UI stand-in for Modifier, an
     * interface extending the real one) when that stand-in is present; the library Modifier otherwise.
     */
    private static Object view(Modifier modifier) {
        try {
            if (modifierView == null) {
                modifierView = Class.forName("unnamed.ip3").getMethod("of", Modifier.class);
            }
            return modifierView.invoke(null, modifier);
        } catch (ReflectiveOperationException e) {
            return modifier;
        }
    }

    /** Updater.set(value, block): applies block to the node when inserting or when value changed. */
    public static void set(Object block, Object composer, Object value) {
        Object v = xh4.unwrap(value);
        Composer c = ty1.unwrap(composer);
        if (c.getInserting() || !java.util.Objects.equals(c.rememberedValue(), v)) {
            c.updateRememberedValue(v);
            c.apply(v, (Function2) block);
        }
    }

    /** Updater.update(value, block): applies block when value changed (not on insert). */
    public static void update(Object block, Object composer, Object value) {
        Object v = xh4.unwrap(value);
        Composer c = ty1.unwrap(composer);
        boolean inserting = c.getInserting();
        if (inserting || !java.util.Objects.equals(c.rememberedValue(), v)) {
            c.updateRememberedValue(v);
            if (!inserting) c.apply(v, (Function2) block);
        }
    }

    /** Updater.reconcile(block): applies a node hook on every composition. */
    public static void reconcile(Object composer, Object hook) {
        Function1 f = function1(hook);
        ty1.unwrap(composer).apply(Unit.INSTANCE, (Function2) (node, unit) -> { f.invoke(node); return Unit.INSTANCE; });
    }

    /** Updater.init(block): applies a node hook when the node is inserted. */
    public static void init(Object composer, Object hook) {
        Composer c = ty1.unwrap(composer);
        if (c.getInserting()) reconcile(c, hook);
    }

    private static Function1 function1(Object hook) {
        if (hook instanceof Function1) return (Function1) hook;
        Function2 two = (Function2) hook;
        return node -> two.invoke(node, Unit.INSTANCE);
    }
}
