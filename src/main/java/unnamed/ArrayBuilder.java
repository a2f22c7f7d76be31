/*
 * Gathers objects into a growable Object array. Before writing, add and addAll call
 * ensureCapacity. It takes a capacity from nf2.b, given the current length and the needed size,
 * and copies the array when that capacity exceeds the length or grown is set. addAll copies of2
 * collections in one call and otherwise calls a for each element.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBuilder extends nf2 {

    public Object[] elements;

    public int size;

    public boolean grown;

    public ArrayBuilder(int i) {
        my6.u(i, "initialCapacity");
        this.elements = new Object[i];
        this.size = 0;
    }

    public final void add(Object obj) {
        // getClass throws NullPointerException on null before size changes.
        obj.getClass();
        ensureCapacity(1);
        elements[size++] = obj;
    }

    public final void addAll(Iterable objects) {
        if (objects instanceof Collection) {
            Collection collection = (Collection) objects;
            ensureCapacity(collection.size());
            if (collection instanceof of2) {
                of2 source = (of2) collection;
                Object[] objArr = this.elements;
                // The of2 source gets the current size and the array, and its return value becomes
                // the new size.
                size = source.b(size, objArr);
                return;
            }
        }
        for (Object obj : objects) {
            a(obj);
        }
    }

    public final void ensureCapacity(int i) {
        Object[] objArr = this.elements;
        int capacity = nf2.b(objArr.length, this.size + i);
        if (capacity <= objArr.length && !grown) {
            return;
        }
        this.elements = Arrays.copyOf(this.elements, capacity);
        this.grown = false;
    }
}
