/*
 * Continuation that runs body once through its o method and then hands back the resumed value;
 * state goes from 0 to 1 on the first resume and from 1 to 2 on the second.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class SuspendInvokeContinuation2 extends Continuation2 {
    public final SuspendFunction2 body;
    public final Continuation completion;
    public int state;

    public SuspendInvokeContinuation2(Continuation continuation, Continuation completion, SuspendFunction2 body) {
        super(continuation);
        this.body = body;
        this.completion = completion;
    }

    @Override // unnamed.Continuation2
    public final Object v(Object result) {
        int i = this.state;
        // A third resume, with state 2, reaches zg.q with the completed message and returns null.
        if (i != 0) {
            if (i == 1) {
                this.state = 2;
                ResultKt.throwOnFailure(result);
                return result;
            }
            zg.q("This coroutine had already completed");
            return null;
        }
        // state advances before throwOnFailure, so a failed first resume still moves it to 1.
        this.state = 1;
        ResultKt.throwOnFailure(result);
        SuspendFunction2 body = this.body;
        QueryExecutor.h(2, body);
        return body.o(this.completion, this);
    }
}
