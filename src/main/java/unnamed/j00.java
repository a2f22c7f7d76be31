package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellation handler (R8-merged lambda, kind 1) of ComposeUiHelper.awaitResult: when the waiting
 * coroutine is cancelled, the HTTP call is cancelled too. Other kinds are shown by no file.
 */
public final class j00 implements Function1<Object, Unit> {
    public final HttpCall call;
    public final int kind;

    public j00(HttpCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object cause) {
        if (kind != 1) {
            throw new IllegalStateException("j00 kind " + kind + " is not filled");
        }
        call.cancel();
        return Unit.INSTANCE;
    }
}
