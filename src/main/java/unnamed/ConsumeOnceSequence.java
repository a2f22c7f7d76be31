package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumeOnceSequence implements rc5 {
    public final AtomicReference source;

    public ConsumeOnceSequence(rc5 sequence) {
        this.source = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet(null) hands the source to the first iterator() call only, even across threads.
        // Every later call reaches Preconditions.error.
        rc5 sequence = (rc5) this.source.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Preconditions.error("This sequence can be consumed only once.");
        return null;
    }
}
