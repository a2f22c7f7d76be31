package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Effect block (R8-merged suspend lambda; kind 1) keyed on the history clear confirmation's flag: when
 * the confirm dialog opens it is noted, and when it closes again focus goes back to the clear button
 * that opened it.
 */
public final class CollectAction extends ud6 implements SuspendFunction2 {
    public final zw3 confirm;
    public final zw3 handled;
    public final as1 clearFocus;
    public final int kind;

    public CollectAction(zw3 confirm, zw3 handled, as1 clearFocus, Continuation continuation, int kind) {
        super(2, continuation);
        this.confirm = confirm;
        this.handled = handled;
        this.clearFocus = clearFocus;
        this.kind = kind;
    }

    @Override
    public final Object o(Object scope, Object continuation) {
        CollectAction run = (CollectAction) t((Continuation) continuation, scope);
        Unit unit = Unit.INSTANCE;
        run.v(unit);
        return unit;
    }

    @Override
    public final Continuation t(Continuation continuation, Object scope) {
        return new CollectAction(this.confirm, this.handled, this.clearFocus, continuation, this.kind);
    }

    @Override
    public final Object v(Object result) {
        ResultKt.throwOnFailure(result);
        if (((Boolean) this.confirm.getValue()).booleanValue()) {
            this.handled.setValue(Boolean.TRUE);
        } else if (((Boolean) this.handled.getValue()).booleanValue()) {
            this.handled.setValue(Boolean.FALSE);
            try {
                as1.a(this.clearFocus);
            } catch (Throwable ignored) {
                // the button is gone
            }
        }
        return Unit.INSTANCE;
    }
}
