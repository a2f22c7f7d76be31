// Stand-in name for kotlin.sequences' Iterator.asSequence() (R8-renamed); the sequence that it
// makes can be iterated once, as the library's.
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class SequenceOps {
    private SequenceOps() {
    }

    // kotlin.sequences.SequencesKt.asSequence(Iterator): a sequence over the iterator, constrained once
    public static Sequence asSequence(Iterator iterator) {
        Sequence sequence = () -> iterator;
        return new ConsumeOnceSequence(sequence);
    }
}
