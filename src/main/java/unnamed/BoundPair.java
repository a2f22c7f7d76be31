/*
 * Immutable pair of SeekPoint bounds that is compared, hashed and printed by value; its string
 * form collapses to one bound when both bounds are equal.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class BoundPair {
    public final SeekPoint left;
    public final SeekPoint right;

    public BoundPair(SeekPoint bound, SeekPoint bound2) {
        this.left = bound;
        this.right = bound2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || BoundPair.class != obj.getClass()) {
                return false;
            }
            BoundPair boundPair = (BoundPair) obj;
            if (!this.left.equals(boundPair.left) || !this.right.equals(boundPair.right)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Order matters: left is weighted by 31, so swapping the two bounds generally changes the
        // hash.
        return this.right.hashCode() + (this.left.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.left);
        SeekPoint bound = this.right;
        // When both bounds are equal the middle part is empty, so only left appears inside the
        // brackets; otherwise ", " and right follow it.
        return BudgetMath.concat(sb, this.left.equals(bound) ? "" : ", " + bound, "]");
    }
}
