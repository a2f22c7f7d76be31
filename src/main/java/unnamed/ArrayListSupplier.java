/*
 * Supplies a new, empty ArrayList with initial capacity 2 on each get call, and can be serialized.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements Supplier, Serializable {
    @Override
    public final Object get() {
        return new ArrayList<>(2);
    }
}
