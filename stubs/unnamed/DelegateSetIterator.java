// Stand-in name for androidx.collection.MutableOrderedSetWrapper (package-private in collection 1.5.0):
// hands on to the real wrapper that MutableOrderedScatterSet.asMutableSet() builds; iterator() is its iterator.
package unnamed;

import androidx.collection.MutableOrderedScatterSet;
import java.util.Iterator;
import java.util.Set;

public final class DelegateSetIterator implements Iterable {
    private final Set wrapper;

    public DelegateSetIterator(MutableOrderedScatterSet set) {
        this.wrapper = set.asMutableSet();
    }

    /** MutableOrderedSetWrapper.iterator(): a mutable iterator over the set in insertion order. */
    @Override
    public Iterator iterator() {
        return wrapper.iterator();
    }
}
