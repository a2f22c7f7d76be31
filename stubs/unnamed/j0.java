// Stand-in name for com.google.common.collect.AbstractIndexedListIterator (Guava, R8-renamed; also
// FrozenListIterator), the list iterator of an ImmutableList: walks a list by index, read-only.
// Extends Guava's UnmodifiableIterator.
package unnamed;

import com.google.common.collect.UnmodifiableIterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class j0 extends UnmodifiableIterator<Object> implements ListIterator<Object> {
    private final List<?> list;
    private int position;

    /**
     * The position is not range-checked in this stub, unlike Guava, which throws
     * IndexOutOfBoundsException when it lies outside 0 to size.
     */
    public j0(List<?> list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void set(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
