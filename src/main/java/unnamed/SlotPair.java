/*
 * Immutable pair of slots with a count, recording at construction whether both slots are the same
 * object.
 */
package unnamed;

public final class SlotPair {
    public final Slot first;
    public final Slot second;
    public final int count;
    public final boolean same;

    public SlotPair(Slot first, Slot second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
        this.same = first == second;
    }
}
