/*
 * A two-argument suspend lambda that writes a shared state once and finishes without suspending.
 * Phase 0 sets the state to false when enabled is true. Phase 1 sets it to true when enabled is
 * true. Phase 2 clears a non-null FlagValue to null whatever enabled holds. invoke builds a fresh
 * instance through create with the same phase, flag and state, then runs it at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ToggleStateCoroutine extends ud6 implements SuspendFunction2 {
    public final int phase;
    public final zw3 flagState;
    public final boolean enabled;

    public ToggleStateCoroutine(boolean enabled, zw3 flagState, Continuation continuation, int phase) {
        super(2, continuation);
        this.phase = phase;
        this.enabled = enabled;
        this.flagState = flagState;
    }

    /**
     * Differs from the first constructor only in parameter order and always yields phase 2. create
     * relies on it for that phase.
     */
    public ToggleStateCoroutine(zw3 flagState, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.phase = 2;
        this.flagState = flagState;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int phase = this.phase;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (phase) {
            case 0:
                ((ToggleStateCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ToggleStateCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((ToggleStateCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int phase = this.phase;
        boolean enabled = this.enabled;
        zw3 mutableState = this.flagState;
        switch (phase) {
            case 0:
                return new ToggleStateCoroutine(enabled, mutableState, continuation, 0);
            case 1:
                return new ToggleStateCoroutine(enabled, mutableState, continuation, 1);
            default:
                return new ToggleStateCoroutine(mutableState, enabled, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int phase = this.phase;
        boolean enabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        zw3 mutableState = this.flagState;
        switch (phase) {
            case 0:
                CoroutineUtils.throwOnFailure(result);
                // When enabled is false, phases 0 and 1 leave the state untouched.
                if (enabled) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
            case 1:
                CoroutineUtils.throwOnFailure(result);
                if (enabled) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                CoroutineUtils.throwOnFailure(result);
                // The check avoids writing null over null. The cast requires the stored value to
                // be a FlagValue or null, or it throws ClassCastException.
                if (((FlagValue) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                }
                return unit;
        }
    }
}
