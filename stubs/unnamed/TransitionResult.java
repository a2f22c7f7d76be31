// Stand-in name for the holder R8 gave compose-animation's private DefaultAlphaAndScaleSpring
// (EnterExitTransition.kt: spring(stiffness = Spring.StiffnessMediumLow), the default fade/scale
// spec); defaultSpec is the library's own value, read through its accessor.
package unnamed;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.SpringSpec;

public final class TransitionResult {
    public static final SpringSpec defaultSpec = load();

    private TransitionResult() {
    }

    private static SpringSpec load() {
        try {
            return (SpringSpec) EnterExitTransitionKt.class.getMethod("access$getDefaultAlphaAndScaleSpring$p").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
