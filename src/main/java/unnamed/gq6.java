package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/**
 * Pairs a source Sequence with b. Each iterator call returns a new fq6 over this instance.
 */
public final class gq6 implements Sequence {
    public final Sequence a;

    public final CoroutineResumer b;

    public gq6(Sequence a, CoroutineResumer b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Iterator iterator() {
        return new fq6(this);
    }
}
