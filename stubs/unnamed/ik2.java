// Stand-in name for a merged R8 facade of Compose UI helpers (ik2: DelegatableNodeKt's
// requireCoordinator and others); hands on to compose-ui / compose-runtime. Each helper adds only
// its own members, kept together.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.key.KeyInputModifierKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ik2 {
    private ik2() {
    }

    // --- r8set (root content, SettingsScreenContent) ---

    // KeyInputModifierKt.onKeyEvent(modifier, onKeyEvent)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ip3 M(Modifier modifier, CoroutineResumer onKeyEvent) {
        return ip3.of(KeyInputModifierKt.onKeyEvent(modifier, (Function1) onKeyEvent));
    }

    // CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(ProvidedValue<?> value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) content, composer, changed);
    }
    // --- end r8set
}
