package unnamed;

/**
 * Runs body once, then hands back the resumed result. Any further resume is an error.
 */
public final class SuspendInvokeContinuation2 extends o25 {
    public final zx1 body;
    public final uj0 completion;
    public int state;

    public SuspendInvokeContinuation2(uj0 continuation, uj0 completion, zx1 body) {
        super(continuation);
        this.body = body;
        this.completion = completion;
    }

    @Override // unnamed.o25
    public final Object v(Object result) {
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                this.state = 2;
                w20.Z(result);
                return result;
            }
            zg.q("This coroutine had already completed");
            return null;
        }
        // The state advances before body runs, so a resume during or after it takes the second
        // branch.
        this.state = 1;
        w20.Z(result);
        zx1 body = this.body;
        QueryExecutor.h(2, body);
        return body.o(this.completion, this);
    }
}
