package unnamed;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class LoadStepContinuation extends Continuation2 {
    public Object result;
    public int resumeFlags;
    public LoadSession session;
    public LoadRequest request;
    public LoadTarget target;
    public LoadItem item;
    public List items;
    public int index;
    public int count;

    public LoadStepContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int flags = resumeFlags | Integer.MIN_VALUE;
        resumeFlags = flags;
        return ContinuationStateKt.loadStep(null, null, null, null, this);
    }
}
