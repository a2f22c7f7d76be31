package unnamed;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.NodeCoordinator;
import java.lang.reflect.Method;

// Merged facade (R8): static members of several libraries under one readable name.
// Each helper group adds only its own members here.
public final class ik2 {
    private ik2() {
    }

    // --- compose-ui (r8lib) ---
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

    // --- compose-runtime (the watch-party panel, TogetherScreenContent; r8party) ---
    /** androidx.compose.runtime.Composer.getCompoundKeyHash() (currentCompositeKeyHash). */
    public static int B(ty1 composer) { return composer.T(); }
}
