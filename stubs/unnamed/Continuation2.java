// Stand-in name for kotlin.coroutines.jvm.internal.ContinuationImpl (R8-renamed; also written as
// vj0 with v(result), Continuation4, ContinuationFrame and BaseContinuation). Hands on to
// kotlin-stdlib: it extends Kotlin's own ContinuationImpl, so a state machine of the files suspends
// and resumes under kotlinx.coroutines. The subclasses override one of invokeSuspend/v/resumeStep/
// resume; each defaults to the next one, in a ring, so Kotlin's resumeWith runs the one they wrote.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Continuation2 extends ContinuationImpl {
    public Continuation2(Continuation completion) {
        super(completion);
    }

    public Continuation2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        try {
            return v(result);
        } catch (Exception e) {
            throw Continuation2.<RuntimeException>rethrow(e);
        }
    }

    // Some state machines of the files declare checked exceptions here; they pass through as thrown.
    public Object v(Object result) throws Exception { return resumeStep(result); }

    public Object resumeStep(Object result) { return resume(result); }

    public Object resume(Object result) { return invokeSuspend(result); }

    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
