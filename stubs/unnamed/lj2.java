// Stand-in name for kotlin.collections.IntIterator (as returned by an IntRange); wraps the real
// iterator and hands hasNext/nextInt on to it.
package unnamed;

import kotlin.collections.IntIterator;

public class lj2 extends IntIterator {
    private final IntIterator iterator;

    public lj2(IntIterator iterator) {
        this.iterator = iterator;
    }

    // IntIterator.hasNext()
    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    // IntIterator.nextInt()
    @Override
    public int nextInt() {
        return iterator.nextInt();
    }
}
