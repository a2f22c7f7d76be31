/*
 * Continuation state for a suspending SourceFlow.fetch call. It keeps the last resumed value, a
 * label word, and the iterators, collection, list, state index, cursor, response and token kept
 * with it. On resume it stores the result, sets the sign bit of labelBits and calls fetch again
 * with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SuspendingContinuation extends Continuation2 {
    public final SourceFlow source;
    public Object lastResult;
    public int labelBits;

    public Iterator collectedIterator;
    public Collection collected;

    public Iterator pendingIterator;
    public List pending;

    public int stateIndex;

    public String cursor;

    public EpisodeItem response;

    public String token;

    public SuspendingContinuation(SourceFlow source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.lastResult = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit and leaves the other bits of
        // labelBits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        // The two leading arguments are null on re-entry, so only this object carries state into
        // the call.
        return source.fetch(null, null, this);
    }
}
