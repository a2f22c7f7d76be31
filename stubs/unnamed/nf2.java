// Stand-in name for Guava's ImmutableCollection.Builder (R8-renamed; a = add, b = expandedCapacity).
// Guava is served, but the Builder's constructor and expandedCapacity are package-private, so this
// base can't extend it: a plain base doing the same (growth by half plus one, at least the power of
// two above the need).
package unnamed;

public abstract class nf2 {
    public nf2() {
    }

    // Builder.add(element)
    public abstract nf2 a(Object element);

    // Builder.expandedCapacity(oldCapacity, minCapacity)
    public static int b(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
