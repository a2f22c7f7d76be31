/*
 * Continuation frame for TagStore.loadTags that also carries tags and since fields. resume records
 * the result, sets label's sign bit and calls loadTags again with two null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.Set;

public final class TagSuspendLambda extends Continuation2 {
    public Set tags;
    public Long since;
    public Object result;
    public int label;
    public final TagStore store;

    public TagSuspendLambda(TagStore tagStore, Continuation continuation2) {
        super(continuation2);
        this.store = tagStore;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.loadTags(null, null, this);
    }
}
