// Merged facade (R8): static members of several libraries under one renamed name.
// Its members are kept in one block per library.
package unnamed;

import com.google.common.base.Preconditions;

public final class qy2 {
    private qy2() {
    }

    // --- Guava ---
    /** com.google.common.base.Preconditions.checkElementIndex(index, size) */
    public static int w(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /** com.google.common.base.Objects.equal(a, b) */
    public static boolean I(Object a, Object b) {
        return com.google.common.base.Objects.equal(a, b);
    }
}
