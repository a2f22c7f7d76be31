/*
 * ListNode that carries a value alongside the long it passes to ListNode. copyFrom takes another
 * node's value, and copyAt clones the value under a new long.
 */
package unnamed;

public final class TimedValueNode extends ListNode {
    public Object value;

    public TimedValueNode(long j, Object obj) {
        super(j);
        this.value = obj;
    }

    @Override
    public final void copyFrom(ListNode listNode) {
        // The argument must be a TimedValueNode, or the cast fails.
        this.value = ((TimedValueNode) listNode).value;
    }

    @Override
    public final ListNode copyAt(long j) {
        return new TimedValueNode(j, this.value);
    }
}
