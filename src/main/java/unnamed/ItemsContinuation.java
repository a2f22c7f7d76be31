/*
 * Resumption record for ItemsDelegate.loadItems that carries count, items, listener, offset and
 * value across suspensions; v stores the result in value, sets the top bit of stateBits and
 * re-enters loadItems with 0L, null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class ItemsContinuation extends Continuation2 {
    public int count;
    public List items;
    public CoroutineResumer listener;
    public long offset;
    public int stateBits;
    public Object value;
    public final ItemsDelegate delegate;

    public ItemsContinuation(ItemsDelegate delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object v(Object result) {
        this.value = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.delegate.loadItems(0L, null, this);
    }
}
