package unnamed;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.NodeCoordinator;
import java.lang.reflect.Method;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Merged facade (R8): static members of several libraries under one readable name.
// Its members are kept in one block per library. b is the app's glass surface as
// ComposeUiHelper.InfoDialog calls it, drawn plainly with compose-foundation (Box, clip, colour, clickable).
public final class ik2 {
    private ik2() {
    }

    // --- compose-ui ---
    // DelegatableNodeKt.requireCoordinator(node, NodeKind(kind)) (kind 2 = Nodes.Layout); the library
    // name is mangled (requireCoordinator-64DMado), so it is reached by reflection.
    public static t04 T(DelegatableNode node, int kind) {
        try {
            Method m = DelegatableNodeKt.class.getMethod("requireCoordinator-64DMado", DelegatableNode.class, int.class);
            return new t04((NodeCoordinator) m.invoke(null, node, kind));
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- compose-runtime (the watch-party panel, TogetherScreenContent) ---
    /** androidx.compose.runtime.Composer.getCompoundKeyHash() (currentCompositeKeyHash). */
    public static int B(ty1 composer) { return composer.T(); }

    // --- the glass surface (onClick, modifier, enabled, ..., shape, ..., background colour, ...,
    // alignment, content, composer, changed flags, defaults) ---
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(ActionHandler onClick, Modifier modifier, boolean enabled, boolean unused3, Object unused4,
            Shape shape, long unused6, long unused7, long backgroundColor, float unused9, int unused10,
            Object glassSurface, float unused12, float unused13, boolean unused14, boolean unused15, Object unused16,
            boolean unused17, Alignment alignment, Object content, ty1 composer, int changed, int changed1,
            int defaults) {
        Modifier surface = ComposeUiBridge.background(ComposeUiBridge.clip(modifier, shape), backgroundColor, shape);
        if (onClick != null) {
            surface = ComposeUiBridge.clickable(surface, enabled, () -> {
                onClick.invoke();
                return Unit.INSTANCE;
            });
        }
        BoxKt.Box(surface, alignment, false, (Function3<? super BoxScope, ? super Composer, ? super Integer, Unit>) content,
                (Composer) composer, 0, 0);
    }

    // --- the settings screen's root content (SettingsScreenContent): onKeyEvent ---

    // KeyInputModifierKt.onKeyEvent(modifier, onKeyEvent)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ip3 M(Modifier modifier, CoroutineResumer onKeyEvent) {
        return ip3.of(KeyInputModifierKt.onKeyEvent(modifier, (Function1) onKeyEvent));
    }
    // --- end of the settings screen's root content
}
