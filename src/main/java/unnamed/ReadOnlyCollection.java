/*
 * Collection view over an ordered scatter set created by SetFactory, forwarding add, remove,
 * contains, clear, retainAll and size to that set. addAll and removeIf throw
 * UnsupportedOperationException. containsAll and removeAll loop over single-element calls.
 * Iteration goes through DelegateSetIterator, and array conversion goes through QueryExecutor.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

import androidx.collection.MutableOrderedScatterSet;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyCollection implements Collection, KMappedMarker {
    /**
     * Each instance owns a fresh set, and all of the collection's state lives in it.
     */
    public final MutableOrderedScatterSet delegate = SetFactory.create();

    @Override
    public final boolean add(final Object obj) {
        return this.delegate.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean contains(final Object obj) {
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Stops at the first element not present; an empty argument collection yields true.
        for (Object obj : collection) {
            if (!this.delegate.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.getSize() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new DelegateSetIterator(this.delegate).iterator();
    }

    @Override
    public final boolean remove(final Object obj) {
        return this.delegate.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // Returns true if at least one element was removed; a duplicate in the argument counts
        // once, since its second remove finds nothing.
        boolean changed = false;
        for (Object obj : collection) {
            if (this.delegate.remove(obj)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean removeIf(Predicate predicate) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.delegate.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.delegate.getSize();
    }

    @Override
    public final Object[] toArray() {
        return QueryExecutor.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return QueryExecutor.toArray(this, objArr);
    }
}
