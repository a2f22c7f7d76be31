/*
 * Wraps one CoroutineResumer and forwards a(xh4) to it unchanged. equals and hashCode look only at
 * the wrapped compute, so two holders around the same compute are equal and hash alike.
 */
package unnamed;

public final class ComputedValueHolder implements n17 {

    public final CoroutineResumer compute;

    public ComputedValueHolder(CoroutineResumer compute) {
        this.compute = compute;
    }

    @Override
    public final Object a(xh4 xh4) {
        return compute.a(xh4);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComputedValueHolder)) {
            return false;
        }
        ComputedValueHolder computedValueHolder = (ComputedValueHolder) other;
        if (!jk2.h(compute, computedValueHolder.compute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares nothing but compute.
        return compute.hashCode();
    }

    @Override
    public final String toString() {
        return "ComputedValueHolder(compute=" + compute + ")";
    }
}
