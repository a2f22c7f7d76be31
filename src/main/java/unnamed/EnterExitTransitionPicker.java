/*
 * One-argument function that picks the fade animation spec for one segment of an enter/exit
 * transition. Entering segments use the enter transition's fade spec and exiting segments use the
 * exit transition's. Any other segment falls back to TransitionResult.defaultSpec, as does a side
 * with no fade or no spec.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.Fade;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.Transition;
import kotlin.jvm.internal.Lambda;

public final class EnterExitTransitionPicker extends Lambda implements CoroutineResumer {
    public final EnterTransition enterHolder;
    public final ExitTransition exitHolder;

    public EnterExitTransitionPicker(EnterTransition enterHolder, ExitTransition exitHolder) {
        // Arity 1 matches invoke, which receives a Transition.Segment.
        super(1);
        this.enterHolder = enterHolder;
        this.exitHolder = exitHolder;
    }

    @Override
    public final Object invoke(final Object obj) {
        FiniteAnimationSpec transition;
        FiniteAnimationSpec transition2;
        final Transition.Segment transitionState = (Transition.Segment) obj;
        EnterExitState enterExitState = EnterExitState.PreEnter;
        EnterExitState enterExitState2 = EnterExitState.Visible;
        // PreEnter to Visible is the enter direction; both the segment's initial state and its
        // target state must match.
        if (transitionState.isTransitioningTo(enterExitState, enterExitState2)) {
            Fade transitionData = this.enterHolder.getData$animation_release().getFade();
            if (transitionData != null && (transition = transitionData.getAnimationSpec()) != null) {
                return transition;
            }
            return TransitionResult.defaultSpec;
        } else if (transitionState.isTransitioningTo(enterExitState2, EnterExitState.PostExit)) {
            Fade transitionData2 = this.exitHolder.getData$animation_release().getFade();
            if (transitionData2 != null && (transition2 = transitionData2.getAnimationSpec()) != null) {
                return transition2;
            }
            return TransitionResult.defaultSpec;
        } else {
            SpringSpec transitionResult = TransitionResult.defaultSpec;
            return transitionResult;
        }
    }
}
