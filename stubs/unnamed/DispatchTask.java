// Plain stand-in for an R8-merged class of OkHttp lambdas (selected by kind), as a TaskQueue block
// (Function0). Kind 16 is Http2Connection's degraded ping write (first-commit PingTimeoutTask); the
// stand-in connection (StreamHandle) has no frame writer, so it throws, as do other kinds.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchTask implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        throw new UnsupportedOperationException("DispatchTask kind " + kind + " has no body here");
    }
}
