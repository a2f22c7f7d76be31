// Stand-in name for androidx.collection.OrderedScatterSetKt (collection 1.5.0): create() =
// mutableOrderedScatterSetOf(), the set that SubcomposeSlotReusePolicy.SlotIdsSet (ReadOnlyCollection) wraps.
package unnamed;

import androidx.collection.MutableOrderedScatterSet;
import androidx.collection.OrderedScatterSetKt;

public final class SetFactory {
    private SetFactory() {
    }

    /** OrderedScatterSetKt.mutableOrderedScatterSetOf() */
    public static MutableOrderedScatterSet create() {
        return OrderedScatterSetKt.mutableOrderedScatterSetOf();
    }
}
