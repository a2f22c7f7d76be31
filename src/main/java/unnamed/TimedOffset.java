/*
 * ListNode that carries a mutable timeOffset alongside its anchor index.
 */
package unnamed;

public final class TimedOffset extends ListNode {

    public long timeOffset;

    public TimedOffset(long anchorIndex, long timeOffset) {
        super(anchorIndex);
        this.timeOffset = timeOffset;
    }

    @Override
    public final void a(ListNode other) {
        other.getClass();
        // Copies only timeOffset, and other must be a TimedOffset or the cast throws
        // ClassCastException.
        this.timeOffset = ((TimedOffset) other).timeOffset;
    }

    @Override
    public final ListNode b(long newAnchorIndex) {
        // Builds a new node with the new anchor index and the same timeOffset.
        return new TimedOffset(newAnchorIndex, this.timeOffset);
    }
}
