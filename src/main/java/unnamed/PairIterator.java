/*
 * Returns consecutive array elements two at a time as Pairs, advancing the index by 2 on each
 * call.
 */
package unnamed;

import kotlin.Pair;

public final class PairIterator extends ArrayIterator {
    @Override
    public final Object next() {
        int index = this.index;
        this.index = index + 2;
        Object[] array;
        return new Pair((array = this.array)[index], array[index + 1]);
    }
}
