// Stand-in name for com.google.common.collect.NaturalOrdering (Guava, package-private there):
// hands on to Ordering.natural(), which is that class's INSTANCE.
package unnamed;

import com.google.common.collect.Ordering;

public final class NaturalOrdering extends Ordering<Object> {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @SuppressWarnings({"rawtypes", "unchecked"})
    private final Ordering<Comparable> real = Ordering.natural();

    private NaturalOrdering() {
    }

    /** The library's own natural ordering, for onResultOf and the like. */
    @SuppressWarnings("rawtypes")
    public Ordering<Comparable> real() {
        return real;
    }

    // Ordering.natural().compare(left, right)
    @Override
    @SuppressWarnings("rawtypes")
    public int compare(Object left, Object right) {
        return real.compare((Comparable) left, (Comparable) right);
    }
}
