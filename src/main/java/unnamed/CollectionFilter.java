/*
 * Checks values against a stored collection and returns the answer as a Boolean. Modes 0 and 1
 * both report whether the collection contains the argument; any other mode narrows the argument
 * list down to the elements the collection also holds.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionFilter implements CoroutineResumer {
    public final int mode;
    public final Collection collection;

    public CollectionFilter(int i, Collection collection) {
        this.mode = i;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean contains;
        switch (this.mode) {
            case 0:
                contains = this.collection.contains(obj);
                break;
            case 1:
                contains = this.collection.contains(obj);
                break;
            default:
                // retainAll changes the passed list in place and reports whether it changed, e.g.
                // [a, b, c] with collection {b} becomes [b] and yields true.
                contains = ((List) obj).retainAll(this.collection);
                break;
        }
        return Boolean.valueOf(contains);
    }
}
