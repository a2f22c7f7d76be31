/*
 * Comparator that orders by firstComparator and consults secondComparator only to break ties.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorChain implements Comparator {
    public final ComparatorFactory firstComparator;
    public final Comparator secondComparator;

    public ComparatorChain(ComparatorFactory firstComparator, Comparator secondComparator) {
        this.firstComparator = firstComparator;
        this.secondComparator = secondComparator;
    }

    // Override compare method
    @Override
    public final int compare(Object o1, Object o2) {
        int compare1 = this.firstComparator.compare(o1, o2);

        if (compare1 != 0) {
            return compare1;
        }

        // Reached only when the first comparator returns 0, so any non-zero first result decides
        // the order.
        return this.secondComparator.compare(o1, o2);
    }
}
