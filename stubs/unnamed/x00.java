// Stand-in name for kotlinx.coroutines.CancellableContinuationImpl (R8-renamed, as used by
// suspendCancellableCoroutine); it extends the real class and forwards the renamed members.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

@SuppressWarnings({"rawtypes", "unchecked"})
public class x00 extends CancellableContinuationImpl {
    // CancellableContinuationImpl(delegate, resumeMode); R8 put the mode first
    public x00(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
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
