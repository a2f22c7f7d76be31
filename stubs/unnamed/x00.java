// Stand-in name for kotlinx.coroutines.CancellableContinuationImpl (R8-renamed, as used by
// suspendCancellableCoroutine); it extends the real class and forwards the renamed members.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

@SuppressWarnings({"rawtypes", "unchecked"})
public class x00 extends CancellableContinuationImpl {
    // CancellableContinuationImpl(delegate, resumeMode); R8 put the mode first
    public x00(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    // CancellableContinuationImpl.initCancellability()
    public final void t() {
        initCancellability();
    }

    // CancellableContinuationImpl.invokeOnCancellation(handler)
    public final void v(Function1 handler) {
        invokeOnCancellation(handler);
    }

    // CancellableContinuationImpl.getResult()
    public final Object r() {
        return getResult();
    }

    // CancellableContinuationImpl.getState (internal state: NotCompleted until resumed or cancelled)
    public final Object s() {
        return getState$kotlinx_coroutines_core();
    }

    // CancellableContinuationImpl.resumeWith(result)
    public final void f(Object result) {
        resumeWith(result);
    }
}
