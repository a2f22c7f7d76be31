// Stand-in name for kotlin.jvm.internal.ArrayIterator (an Iterator over an array). Kotlin's class
// is internal and final, so this is a plain stand-in with the same behaviour; subclasses read
// array and index.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator<Object> {
    public Object[] array;

    public int index;

    public ArrayIterator() {
        this(new Object[0]);
    }

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
