// Stand-in name for Guava's com.google.common.collect.ImmutableList as its R8-copied subclass
// ArrayImmutableList sees it (copyIntoArray b, internalArray d, internalArrayEnd e,
// internalArrayStart f, isPartialView g). Guava's own ImmutableList can't be subclassed outside
// its package, so this is a plain read-only List base; lists that Media3 hands over are Guava's.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class vf2 extends AbstractList implements RandomAccess {
    /** copyIntoArray(dst, offset): copies the elements from offset, returns the next free index. */
    public int b(int offset, Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    /** internalArray() */
    public Object[] d() {
        return null;
    }

    /** internalArrayEnd() */
    public int e() {
        throw new UnsupportedOperationException();
    }

    /** internalArrayStart() */
    public int f() {
        throw new UnsupportedOperationException();
    }

    /** isPartialView() */
    public abstract boolean g();
}
