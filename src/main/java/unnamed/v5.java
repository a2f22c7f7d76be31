package unnamed;

import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect block (R8-merged) of ComposeUiHelper.ViewModelScreen: the dialog's transition moves
 * to whether the progress is below half. Its plainest form.
 */
public final class v5 extends HudEffect {
    public final boolean belowHalf;
    public final i76 transition;

    public v5(boolean belowHalf, i76 transition, Continuation continuation) {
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
        transition.setTarget(belowHalf);
        return -1L;
    }
}
