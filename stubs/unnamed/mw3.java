// Stand-in name for androidx.compose.runtime.collection.MutableVector used as a stack (R8-renamed;
// b = size, c = addAll, i = isNotEmpty, k = removeAt). Hands on to compose-runtime: it holds a real
// MutableVector (the library class is final) and keeps b equal to its size.
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class mw3 {
    public final MutableVector vector;
    public int b;

    public mw3(int capacity) {
        this.vector = new MutableVector(new Object[Math.max(capacity, 0)], 0);
    }

    // MutableVector.addAll(list)
    public boolean c(Object list) {
        boolean added = vector.addAll((List) list);
        b = vector.getSize();
        return added;
    }

    // MutableVector.isNotEmpty()
    public boolean i() {
        return vector.isNotEmpty();
    }

    // MutableVector.removeAt(index)
    public Object k(int index) {
        Object removed = vector.removeAt(index);
        b = vector.getSize();
        return removed;
    }
}
