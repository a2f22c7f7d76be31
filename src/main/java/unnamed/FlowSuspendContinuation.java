/*
 * Continuation for the suspending load of SeriesRepositoryImpl: when resumed it stores the result,
 * sets the sign bit of label, and calls repository.load again with itself, so load continues where
 * it suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowSuspendContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SeriesRepositoryImpl repository;

    public FlowSuspendContinuation(SeriesRepositoryImpl seriesRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.repository = seriesRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(this);
    }
}
