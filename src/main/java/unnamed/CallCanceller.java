package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handler of a coroutine's Job (kotlinx's invokeOnCompletion): when the job ends, the
 * HTTP call it waited on is cancelled, so a cancelled sync does not leave a request running.
 */
public final class CallCanceller implements Function1<Throwable, Unit> {
    public final HttpCall call;
    public final int kind;

    public CallCanceller(HttpCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // Only an abnormal end (cancellation or failure) cancels the call; a finished request has
        // nothing left to cancel.
        if (cause != null) {
            this.call.cancel();
        }
        return Unit.INSTANCE;
    }
}
