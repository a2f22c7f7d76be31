/*
 * Reads a TransitionState in one of two ways. Kind 0 returns true unless the target equals the
 * current value, the timer start is Long.MIN_VALUE and the running flag is false. Other kinds
 * return state.value().
 */
package unnamed;

public final class SyncStateCheck implements ActionHandler {
    public final int kind;
    public final TransitionState state;

    public SyncStateCheck(TransitionState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object compute() {
        boolean z;
        int i = this.kind;
        TransitionState state = this.state;
        switch (i) {
            case 0:
                if (Strings.areEqual(state.target.getValue(), state.current()) && state.timer.startNanos() == Long.MIN_VALUE && !((Boolean) state.running.getValue()).booleanValue()) {
                    z = false;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                return state.value();
        }
    }
}
