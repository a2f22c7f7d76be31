/*
 * Holds the state of a suspended call into Coroutine.resume. On resumption it stores the delivered
 * result in value, sets the sign bit of state while keeping its lower bits, and re-enters resume
 * with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineFrame extends Continuation2 {

    public Object value;
    public final Coroutine coroutine;
    public int state;

    public CoroutineFrame(Coroutine coroutine, Continuation continuation2) {
        super(continuation2);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object resumed;
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        resumed = this.coroutine.resume(this);
        return resumed;
    }
}
