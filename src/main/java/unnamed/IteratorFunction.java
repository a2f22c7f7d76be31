/*
 * Function object that takes an Iterable and returns its iterator, shared through the single
 * ITERATOR instance.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IteratorFunction extends FunctionReferenceImpl implements CoroutineResumer {
    /**
     * Shared instance describing a one-argument reference to Iterable.iterator().
     */
    public static final IteratorFunction ITERATOR = new IteratorFunction(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    @Override
    public final Object a(Object o) {
        Iterable holder = (Iterable) o;
        // A null argument throws NullPointerException here rather than at the iterator call.
        holder.getClass();
        return holder.iterator();
    }

    public IteratorFunction(int arity, Class owner, String name, String sig, int flags) {
        super(arity, owner, name, sig, flags);
    }
}
