/*
 * Presents a backing Object array plus a count as a List: only the first length slots count as
 * elements, so the array may be longer than the list. get, size and the bulk copy in b all use
 * that count rather than the array's own length. EMPTY is one shared zero-length instance.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Objects;

public final class ArrayImmutableList extends vf2 {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
    /**
     * d() returns this array itself, not a copy, so writes made through that reference show up in
     * this list.
     */
    public final transient Object[] elements;
    public final transient int length;

    // Copies the elements into objArr starting at i and returns the next free index.
    @Override // unnamed.vf2
    public final int b(int i, Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i2 = this.length;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    @Override // unnamed.vf2
    public final Object[] d() {
        return this.elements;
    }

    @Override // unnamed.vf2
    public final int e() {
        return this.length;
    }

    @Override // unnamed.vf2
    public final int f() {
        return 0;
    }

    @Override // unnamed.vf2
    public final boolean g() {
        return false;
    }

    public ArrayImmutableList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Bounds come from length, not elements.length, so an index into the array's spare tail
        // still throws IndexOutOfBoundsException.
        Preconditions.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        // A null slot within range fails here with NullPointerException rather than being
        // returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // java.util.List
    public final int size() {
        return this.length;
    }
}
