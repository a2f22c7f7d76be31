package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Effect block (R8-merged suspend lambda; kind 2): ComposeUiHelper.SearchList's effect: focus goes to the provider list when it first shows.
 * A failed request (the list not yet placed) is ignored. Other kinds are shown by no file.
 */
public final class qj3 extends ud6 implements SuspendFunction2 {
    public final as1 focus;
    public final int kind;

    public qj3(as1 focus, Continuation continuation, int kind) {
        super(2, continuation);
        this.focus = focus;
        this.kind = kind;
    }

    @Override
    public final Object o(Object scope, Object continuation) {
        qj3 run = (qj3) t((Continuation) continuation, scope);
        Unit unit = Unit.INSTANCE;
        run.v(unit);
        return unit;
    }

    @Override
    public final Continuation t(Continuation continuation, Object scope) {
        return new qj3(this.focus, continuation, this.kind);
    }

    @Override
    public final Object v(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.kind != 2) {
            throw new IllegalStateException("qj3 kind " + this.kind + " is not filled");
        }
        try {
            as1.a(this.focus);
        } catch (Throwable ignored) {
            // not focusable yet
        }
        return Unit.INSTANCE;
    }
}
