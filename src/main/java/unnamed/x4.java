package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Effect block (R8-merged suspend lambda; kind 26): ComposeUiHelper.TrackList's effect, keyed on the track ids: focus goes to the track list (its first entry) when it shows or its tracks change.
 * A failed request (the list not yet placed) is ignored. Other kinds are shown by no file.
 */
public final class x4 extends ud6 implements SuspendFunction2 {
    public final as1 focus;
    public final int kind;

    public x4(as1 focus, Continuation continuation, int kind) {
        super(2, continuation);
        this.focus = focus;
        this.kind = kind;
    }

    @Override
    public final Object o(Object scope, Object continuation) {
        x4 run = (x4) t((Continuation) continuation, scope);
        Unit unit = Unit.INSTANCE;
        run.v(unit);
        return unit;
    }

    @Override
    public final Continuation t(Continuation continuation, Object scope) {
        return new x4(this.focus, continuation, this.kind);
    }

    @Override
    public final Object v(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.kind != 26) {
            throw new IllegalStateException("x4 kind " + this.kind + " is not filled");
        }
        try {
            as1.a(this.focus);
        } catch (Throwable ignored) {
            // not focusable yet
        }
        return Unit.INSTANCE;
    }
}
