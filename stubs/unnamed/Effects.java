// Bridge helper of the Compose-runtime stand-ins (no R8 name): the effect and saveable calls that
// several merged facades (db7, CoroutineBuilder, CoroutineLauncher, mu, CursorColumns) hand on to
// compose-runtime's EffectsKt / SnapshotStateKt / RememberSaveableKt.
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Effects {
    private Effects() {}

    /** EffectsKt.LaunchedEffect(keys..., block) */
    public static void launched(Object[] keys, Object block, Object composer) {
        EffectsKt.LaunchedEffect(keys, (Function2) block, ty1.unwrap(composer), 0);
    }

    /** EffectsKt.DisposableEffect(keys..., effect); the effect's result is the onDispose action. */
    public static void disposable(Object[] keys, Object effect, Object composer) {
        Function1 body = (Function1) effect;
        Function1<DisposableEffectScope, DisposableEffectResult> real = scope -> result(body.invoke(scope));
        EffectsKt.DisposableEffect(keys, real, ty1.unwrap(composer), 0);
    }

    private static DisposableEffectResult result(Object value) {
        if (value instanceof DisposableEffectResult) return (DisposableEffectResult) value;
        if (value instanceof Function0) return () -> ((Function0) value).invoke();
        if (value instanceof Runnable) return () -> ((Runnable) value).run();
        // Any other return value, null included, gets a dispose that does nothing. Compose's own
        // DisposableEffect needs a DisposableEffectResult.
        return () -> { };
    }

    /** EffectsKt.SideEffect(effect) */
    public static void side(Object effect, Object composer) {
        EffectsKt.SideEffect((Function0<Unit>) effect, ty1.unwrap(composer), 0);
    }

    /** EffectsKt.rememberCoroutineScope() */
    public static kotlinx.coroutines.CoroutineScope scope(Object composer) {
        return EffectsKt.rememberCoroutineScope(null, ty1.unwrap(composer), 0, 1);
    }

    /** SnapshotStateKt.produceState(initial, keys, producer) */
    public static g66 produce(Object initial, Object[] keys, Object producer, Object composer) {
        return g66.of(SnapshotStateKt.produceState(initial, keys, (Function2) producer, ty1.unwrap(composer), 0));
    }

    /** RememberSaveableKt.rememberSaveable(inputs, saver, key = null, init) */
    public static Object saveable(Object[] inputs, Object saver, Object init, Object composer) {
        // A saver that is not a Saver, null included, becomes autoSaver. Compose's
        // rememberSaveable uses the saver it is given.
        Saver<Object, Object> s = saver instanceof Saver ? (Saver<Object, Object>) saver : (Saver<Object, Object>) (Saver) SaverKt.autoSaver();
        Function0<Object> f = (Function0<Object>) init;
        return RememberSaveableKt.<Object>rememberSaveable(inputs, s, null, f, ty1.unwrap(composer), 0, 0);
    }
}
