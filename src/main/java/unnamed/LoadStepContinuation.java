/*
 * Keeps fields for a suspended image load step (request, options, event listener, engine execute
 * result, a list and two positions) and re-enters ContinuationStateKt.loadStep with itself when
 * resumed.
 */
package unnamed;

import coil3.EventListener;
import coil3.intercept.EngineInterceptor;
import coil3.request.ImageRequest;
import coil3.request.Options;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class LoadStepContinuation extends Continuation2 {
    public Object result;
    public int resumeFlags;
    public EngineInterceptor.ExecuteResult session;
    public ImageRequest request;
    public Options target;
    public EventListener item;
    public List items;
    public int index;
    public int count;

    public LoadStepContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed value and sets the sign bit of resumeFlags, then calls loadStep with
        // nulls for its other four arguments.
        int flags = resumeFlags | Integer.MIN_VALUE;
        resumeFlags = flags;
        return ContinuationStateKt.loadStep(null, null, null, null, this);
    }
}
