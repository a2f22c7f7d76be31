// Stand-in name for com.google.common.collect.ImmutableList (Guava, R8-renamed; also FrozenList,
// CueList). Guava's ImmutableList can't be subclassed outside its package, so this is a read-only
// java.util.List base (the first-commit ArrayImmutableList extends it) with ImmutableList's renamed
// internals; copyOf makes one.
package unnamed;

import com.google.common.collect.UnmodifiableIterator;
import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class vf2 extends AbstractList<Object> implements RandomAccess {
    /** ImmutableCollection.copyIntoArray(dst, offset) (R8 b(offset, dst)). */
    public int b(int offset, Object[] dst) {
        int n = size();
        for (int i = 0; i < n; i++) {
            dst[offset + i] = get(i);
        }
        return offset + n;
    }

    /** ImmutableCollection.internalArray(). */
    public Object[] d() {
        return null;
    }

    /** ImmutableCollection.internalArrayEnd(). */
    public int e() {
        throw new UnsupportedOperationException();
    }

    /** ImmutableCollection.internalArrayStart(). */
    public int f() {
        throw new UnsupportedOperationException();
    }

    /** ImmutableCollection.isPartialView(). */
    public boolean g() {
        return false;
    }

    /** ImmutableList.iterator() (an UnmodifiableListIterator). */
    public UnmodifiableIterator<Object> h_2() {
        return new j0(this, 0);
    }

    /** ImmutableList.listIterator(index) (an UnmodifiableListIterator). */
    @Override
    public j0 listIterator(int index) {
        return new j0(this, index);
    }

    /** ImmutableList.copyOf(items). */
    public static vf2 copyOf(java.util.Collection<?> items) {
        return new OfArray(items.toArray());
    }

    /** An immutable list over a copied array (ImmutableList.copyOf's result). */
    static final class OfArray extends vf2 {
        private final Object[] elements;

        OfArray(Object[] elements) {
            this.elements = elements;
        }

        @Override
        public Object get(int index) {
            return elements[index];
        }

        @Override
        public int size() {
            return elements.length;
        }
    }
}
