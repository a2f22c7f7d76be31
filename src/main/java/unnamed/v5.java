package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect block (R8-merged) of ComposeUiHelper.ViewModelScreen: the dialog's transition moves
 * to whether the progress is below half. Its plainest form.
 */
public final class v5 extends HudEffect {
    public final boolean belowHalf;
    public final MutableTransitionState<Boolean> transition;

    public v5(boolean belowHalf, MutableTransitionState<Boolean> transition, Continuation continuation) {
        super(continuation);
        this.belowHalf = belowHalf;
        this.transition = transition;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new v5(belowHalf, transition, continuation);
    }

    @Override
    protected long start() {
        transition.setTargetState(belowHalf);
        return -1L;
    }
}
