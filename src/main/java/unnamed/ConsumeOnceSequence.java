/*
 * Wraps a Kotlin sequence so that it can be iterated only once. The first iterator call takes the
 * wrapped sequence out, and later calls go to Preconditions.error.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.sequences.Sequence;

public final class ConsumeOnceSequence implements Sequence {
    public final AtomicReference source;

    public ConsumeOnceSequence(Sequence sequence) {
        this.source = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet gives the source to exactly one caller, even when calls run concurrently, and
        // leaves null for everyone after.
        Sequence sequence = (Sequence) this.source.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Preconditions.error("This sequence can be consumed only once.");
        return null;
    }
}
