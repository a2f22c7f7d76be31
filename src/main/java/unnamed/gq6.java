package unnamed;

import java.util.Iterator;

/**
 * Pairs a source rc5 with b. Each iterator call returns a new fq6 over this instance.
 */
public final class gq6 implements rc5 {
    public final rc5 a;

    public final CoroutineResumer b;

    public gq6(rc5 a, CoroutineResumer b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Iterator iterator() {
        return new fq6(this);
    }
}
