// Plain stand-in: Guava's com.google.common.collect.ObjectCountHashMap (package-private in Guava), as
// its MapEntry (EntryCounter) reads it: a = keys, b = counts, c = size, c(key) = indexOf(key).
package unnamed;

import com.google.common.base.Objects;

public class w14 {
    /** ObjectCountHashMap.keys */
    public Object[] a;
    /** ObjectCountHashMap.values (the count of each key) */
    public int[] b;
    /** ObjectCountHashMap.size */
    public int c;

    public w14(Object[] keys, int[] counts, int size) {
        this.a = keys;
        this.b = counts;
        this.c = size;
    }

    /** ObjectCountHashMap.indexOf(key): the slot of the key, or -1. */
    public int c(Object key) {
        for (int i = 0; i < c; i++) {
            if (Objects.equal(key, a[i])) {
                return i;
            }
        }
        return -1;
    }
}
