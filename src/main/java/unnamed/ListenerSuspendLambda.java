/*
 * Two-argument suspend lambda with five classId variants (0 to 3 plus a default) that all behave
 * alike: when run, it calls b() on the captured ActionHandler only if shouldUncheck is true, then
 * finishes with Unit. t clones the captured flag and target with a new completion and keeps the
 * classId. o builds such a clone through t and runs its v at once with Unit as the result. No
 * branch suspends, so v and o each return Unit.INSTANCE directly.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ListenerSuspendLambda extends ud6 implements SuspendFunction2 {
    public final int classId;
    public final boolean $shouldUncheck;
    public final ActionHandler $this_uncheck;

    /**
     * Passes arity 2 to the superclass; classId selects the branch in t, o and v, and any value
     * other than 0 to 3 goes to the default branch.
     */
    public ListenerSuspendLambda(boolean shouldUncheck, ActionHandler target, Continuation completion, int classId) {
        super(2, completion);
        this.classId = classId;
        this.$shouldUncheck = shouldUncheck;
        this.$this_uncheck = target;
    }

    @Override
    public final Continuation t(Continuation completion, Object scope) {
        // The default branch normalizes the id: a lambda built with classId 7 clones itself as
        // classId 4, which still takes the default path everywhere, so behaviour does not change.
        // The scope argument is not stored.
        switch (this.classId) {
            case 0:
                return new ListenerSuspendLambda(this.$shouldUncheck, this.$this_uncheck, completion, 0);
            case 1:
                return new ListenerSuspendLambda(this.$shouldUncheck, this.$this_uncheck, completion, 1);
            case 2:
                return new ListenerSuspendLambda(this.$shouldUncheck, this.$this_uncheck, completion, 2);
            case 3:
                return new ListenerSuspendLambda(this.$shouldUncheck, this.$this_uncheck, completion, 3);
            default:
                return new ListenerSuspendLambda(this.$shouldUncheck, this.$this_uncheck, completion, 4);
        }
    }

    @Override
    public final Object o(Object scope, Object completion) {
        // Runs a new instance rather than this one, so the same lambda object can be started again
        // and again; the casts throw ClassCastException if scope is not a CoroutineScope or
        // completion is not a Continuation.
        switch (this.classId) {
            case 0:
                Unit unit = Unit.INSTANCE;
                ListenerSuspendLambda listenerSuspendLambda = (ListenerSuspendLambda) t((Continuation) completion, (CoroutineScope) scope);
                listenerSuspendLambda.v(unit);
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                ListenerSuspendLambda listenerSuspendLambda2 = (ListenerSuspendLambda) t((Continuation) completion, (CoroutineScope) scope);
                listenerSuspendLambda2.v(unit2);
                return unit2;
            case 2:
                Unit unit3 = Unit.INSTANCE;
                ListenerSuspendLambda listenerSuspendLambda3 = (ListenerSuspendLambda) t((Continuation) completion, (CoroutineScope) scope);
                listenerSuspendLambda3.v(unit3);
                return unit3;
            case 3:
                Unit unit4 = Unit.INSTANCE;
                ListenerSuspendLambda listenerSuspendLambda4 = (ListenerSuspendLambda) t((Continuation) completion, (CoroutineScope) scope);
                listenerSuspendLambda4.v(unit4);
                return unit4;
            default:
                Unit unit5 = Unit.INSTANCE;
                ListenerSuspendLambda listenerSuspendLambda5 = (ListenerSuspendLambda) t((Continuation) completion, (CoroutineScope) scope);
                listenerSuspendLambda5.v(unit5);
                return unit5;
        }
    }

    @Override
    public final Object v(Object result) {
        // A failed result is rethrown before b() is reached, so the handler is not called for a
        // failure.
        switch (this.classId) {
            case 0:
                // ResultKt.throwOnFailure(result) runs before the check in every branch, so its effect on result
                // always comes first.
                ResultKt.throwOnFailure(result);
                if (this.$shouldUncheck) {
                    this.$this_uncheck.b();
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                if (this.$shouldUncheck) {
                    this.$this_uncheck.b();
                }
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                if (this.$shouldUncheck) {
                    this.$this_uncheck.b();
                }
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(result);
                if (this.$shouldUncheck) {
                    this.$this_uncheck.b();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                if (this.$shouldUncheck) {
                    this.$this_uncheck.b();
                }
                return Unit.INSTANCE;
        }
    }
}
