package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Focus request launched as a coroutine (R8-merged suspend lambda over one FocusRequester). Kind 17,
 * an effect block: when the user data section first shows, focus goes to its first tab button.
 * Kind 22 (features/shell/SectionChangeAction, where the first commit named it SectionCoroutine): after a section
 * switch, focus goes to the shell's payload requester, the same request with failures ignored
 * that ShellResetAction makes on it. A failed request (the target not yet placed) is ignored.
 * Kind 28 (DeleteConfirmDialogContent, where the first commit named it EffectLambda): when the
 * dialog first shows, focus goes to its text field.
 */
public final class AsyncAction extends ud6 implements SuspendFunction2 {
    public final as1 focus;
    public final int kind;

    public AsyncAction(as1 focus, Continuation continuation, int kind) {
        super(2, continuation);
        this.focus = focus;
        this.kind = kind;
    }

    @Override
    public final Object o(Object scope, Object continuation) {
        AsyncAction run = (AsyncAction) t((Continuation) continuation, scope);
        Unit unit = Unit.INSTANCE;
        run.v(unit);
        return unit;
    }

    @Override
    public final Continuation t(Continuation continuation, Object scope) {
        return new AsyncAction(this.focus, continuation, this.kind);
    }

    @Override
    public final Object v(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            as1.a(this.focus);
        } catch (Throwable ignored) {
            // not focusable yet
        }
        return Unit.INSTANCE;
    }
}
