/*
 * Holds an array of longs together with a logical size, and only the first size entries take part
 * in get, equals, hashCode and toString. EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.io.Serializable;

public final class LongList implements Serializable {
    public static final LongList EMPTY = new LongList(new long[0], 0);
    public final long[] values;
    public final int size;

    /**
     * Stores the array as given, and size may be smaller than its length, so entries beyond size
     * are ignored.
     */
    public LongList(long[] values, int size) {
        this.values = values;
        this.size = size;
    }

    public final long get(int idx) {
        // The index is checked against size, not against the array length.
        ComposeUiHelper.checkElementIndexBelow(idx, this.size);
        return this.values[idx];
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof LongList) {
                LongList that = (LongList) other;
                int size = that.size;
                int i = this.size;
                // Two lists are equal when their sizes match and every element below size matches,
                // even when their backing arrays differ in length.
                if (i == size) {
                    for (int i2 = 0; i2 < i; i2++) {
                        if (get(i2) != that.get(i2)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        } else return true;
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.size;
        int i2 = 1;
        for (int j = 0; j < i; j++) {
            // A list with size 0 hashes to 1. With one element v, the hash is 31 + hashOf(v).
            i2 = (i2 * 31) + ImportHelper.hashOf(this.values[j]);
        }
        return i2;
    }

    @Override
    public final String toString() {
        int i = this.size;
        if (i == 0) {
            return "[]";
        }
        // Reserves about five characters per element. For example, values {3, 7} with size 2
        // produce "[3, 7]".
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        sb.append(this.values[0]);
        for (int i2 = 1; i2 < i; i2++) {
            sb.append(", ");
            sb.append(this.values[i2]);
        }
        sb.append(']');
        String sb2 = sb.toString();
        return sb2;
    }
}
