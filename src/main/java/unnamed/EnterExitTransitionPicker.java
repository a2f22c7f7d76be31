package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Picks the animation spec for the current step of an enter/exit visibility transition.
 */
public final class EnterExitTransitionPicker extends Lambda implements CoroutineResumer {
    public final EnterHolder enterHolder;
    public final ExitHolder exitHolder;

    public EnterExitTransitionPicker(EnterHolder enterHolder, ExitHolder exitHolder) {
        super(1);
        this.enterHolder = enterHolder;
        this.exitHolder = exitHolder;
    }

    @Override
    public final Object invoke(final Object obj) {
        TransitionSpec transition;
        TransitionSpec transition2;
        final TransitionState transitionState = (TransitionState) obj;
        EnterExitState enterExitState = EnterExitState.PreEnter;
        EnterExitState enterExitState2 = EnterExitState.Visible;
        // PreEnter to Visible uses the enter spec, and Visible to PostExit uses the exit spec. A
        // missing spec, or any other state pair, falls back to the shared default.
        if (transitionState.isTransitioningTo(enterExitState, enterExitState2)) {
            TransitionData transitionData = this.enterHolder.config.data;
            if (transitionData != null && (transition = transitionData.spec) != null) {
                return transition;
            }
            return TransitionResult.defaultSpec;
        } else if (transitionState.isTransitioningTo(enterExitState2, EnterExitState.PostExit)) {
            TransitionData transitionData2 = this.exitHolder.config.data;
            if (transitionData2 != null && (transition2 = transitionData2.spec) != null) {
                return transition2;
            }
            return TransitionResult.defaultSpec;
        } else {
            TransitionResult transitionResult = TransitionResult.defaultSpec;
            return transitionResult;
        }
    }
}
