/*
 * Pairs one element of a w14 table with that element's count, which is looked up in the table each
 * time count runs. The element is fixed at construction. The slot index is cached and re-resolved
 * through table.c when it has gone stale. equals, hashCode and toString all go through count, so
 * they follow the table's current state.
 */
package unnamed;

import com.google.common.base.Objects;

public final class EntryCounter {
    public final w14 table;
    public final Object element;
    public int index;

    public EntryCounter(w14 table, int i) {
        this.table = table;
        this.element = table.a[i];
        this.index = i;
    }

    public final int count() {
        int i2 = this.index;
        Object obj = this.element;
        w14 countedKeys = this.table;
        // Re-resolve the slot when the cached one no longer holds this element
        if (i2 == -1 || i2 >= countedKeys.c || !Objects.equal(obj, countedKeys.a[i2])) {
            this.index = countedKeys.c(obj);
        }
        int i3 = this.index;
        if (i3 == -1) {
            return 0;
        }
        return countedKeys.b[i3];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EntryCounter) {
            EntryCounter entryCounter = (EntryCounter) obj;
            if (count() == entryCounter.count() && Objects.equal(this.element, entryCounter.element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.element;
        int i = obj == null ? 0 : obj.hashCode();
        return count() ^ i;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.element);
        int count = count();
        // Count 1 prints just the element; element a with count 3 prints "a x 3", and count 0
        // prints "a x 0".
        if (count == 1) {
            return valueOf;
        }
        return new StringBuilder(valueOf).append(" x ").append(count).toString();
    }
}
