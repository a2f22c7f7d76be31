package unnamed;

import java.util.Iterator;

/**
 * The iterator of a mapped sequence (gq6, Kotlin's TransformingSequence): each element of the source
 * sequence passed through the transformer.
 */
public final class fq6 implements Iterator {
    public final Iterator iterator;
    public final gq6 sequence;

    public fq6(gq6 sequence) {
        this.sequence = sequence;
        this.iterator = sequence.a.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return sequence.b.invoke(iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
