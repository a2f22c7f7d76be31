/*
 * Wraps a SparseBooleanArray so that equality and hashing defer to the array's own equals and
 * hashCode, keeping the two consistent; the wrapper adds no state of its own.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseFlags {
    public final SparseBooleanArray flags;

    public SparseFlags(SparseBooleanArray sparseBooleanArray) {
        this.flags = sparseBooleanArray;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SparseFlags)) {
            return false;
        }
        SparseFlags other = (SparseFlags) object;
        return this.flags.equals(other.flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
