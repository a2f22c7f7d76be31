// Stand-in name for compose-animation's AnimationModifierKt (R8-renamed; merged facade: the members of
// each library are kept together here). b0 = Modifier.animateContentSize(); hands on to compose-animation.
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class xr0 {
    private xr0() {
    }

    // --- compose animation ---

    // AnimationModifierKt.animateContentSize(modifier) with its default spring spec
    public static ip3 b0(Modifier modifier) {
        return ip3.of(AnimationBridge.animateContentSize(modifier));
    }

    // --- remember { MutableTransitionState(first && second) } (ComposeUiHelper.ViewModelScreen) ---
    public static MutableTransitionState<Boolean> Q(boolean first, boolean second, ty1 composer) {
        Object remembered = composer.O();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new MutableTransitionState<>(first && second);
            composer.j0(remembered);
        }
        return (MutableTransitionState<Boolean>) remembered;
    }
}
