/*
 * One-argument callback over a captured ArrayList whose behaviour depends on caseIndex. Case 0
 * adds every entry to the ItemScope it receives and returns Unit. The other cases look up the
 * entry at the given index and return null.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;

public final class ListActionFunction implements CoroutineResumer {
    public final int caseIndex;
    public final ArrayList items;

    @Override
    public final Object a(Object o) {
        int caseIndex = this.caseIndex;
        ArrayList items = this.items;
        switch (caseIndex) {
            case 0:
                ItemScope scope = (ItemScope) o;
                // Taking the last index first makes an empty list (last = -1) skip the loop. For
                // three items it adds indices 0, 1 and 2 and stops once index equals 2.
                int last = items.size() - 1;
                if (last >= 0) {
                    int index = 0;
                    while (true) {
                        ItemScope.add(scope, (ItemEntry) items.get(index), 0, 0);
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // An index outside 0 to size minus 1 throws IndexOutOfBoundsException; otherwise
                // the call returns null.
                items.get(((Number) o).intValue());
                return null;
            case 2:
                items.get(((Number) o).intValue());
                return null;
            default:
                items.get(((Number) o).intValue());
                return null;
        }
    }

    public ListActionFunction(int caseIndex, ArrayList items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }
}
