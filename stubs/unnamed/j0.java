// Stand-in name for com.google.common.collect.AbstractIndexedListIterator (Guava, R8-renamed), the
// iterator of an ImmutableList: walks a list by index. Extends the UnmodifiableIterator stand-in.
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public class j0 extends vx6 {
    private final List<?> list;
    private int position;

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
}
