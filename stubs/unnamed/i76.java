// Stand-in name (R8-renamed) for androidx.compose.animation.core.MutableTransitionState<Boolean>, as
// ComposeUiHelper.ViewModelScreen uses it (made by xr0.Q from two flags, its target set by an
// effect). Hands on to compose-animation-core: it holds a real MutableTransitionState.
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;

public final class i76 {
    public final MutableTransitionState<Boolean> state;

    public i76(boolean initial) {
        this.state = new MutableTransitionState<>(initial);
    }

    // MutableTransitionState.targetState = value
    public void setTarget(boolean value) {
        state.setTargetState(value);
    }

    // MutableTransitionState.currentState
    public boolean current() {
        return Boolean.TRUE.equals(state.getCurrentState());
    }
}
