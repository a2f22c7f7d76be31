package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/**
 * Base (no R8 name) of the player HUD's LaunchedEffect blocks written in this tree: {@link #start}
 * runs when the effect starts and returns how many ms to wait before {@link #then} (or a negative
 * number to end there). A key change cancels the wait, so then() runs only if the keys held.
 */
public abstract class HudEffect extends ud6 implements SuspendFunction2 {
    private int label;

    protected HudEffect(Continuation continuation) {
        super(2, continuation);
    }

    /** A fresh copy of this block for one run. */
    protected abstract HudEffect fresh(Continuation continuation);

    protected abstract long start();

    protected void then() {
    }

    @Override
    public final Object o(Object scope, Object continuation) {
        return ((HudEffect) t((Continuation) continuation, scope)).v(Unit.INSTANCE);
    }

    @Override
    public final Continuation t(Continuation continuation, Object scope) {
        return fresh(continuation);
    }

    @Override
    public final Object v(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            long wait = start();
            if (wait < 0) {
                return Unit.INSTANCE;
            }
            label = 1;
            Object delayed = DelayKt.delay(wait, this);
            if (delayed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return delayed;
            }
        }
        then();
        return Unit.INSTANCE;
    }
}
