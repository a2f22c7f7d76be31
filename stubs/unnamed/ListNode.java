// Stand-in name for androidx.compose.runtime.snapshots.StateRecord (R8-renamed); hands on to compose-runtime.
// Its subclasses override assign/create under two spellings each (a/copyFrom, b/copyAt): each pair
// defaults to the other, so a call to either runs the one the subclass wrote.
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateRecord;

public abstract class ListNode extends StateRecord {
    public ListNode(long snapshotId) {
        super(snapshotId);
    }

    // StateRecord.assign(value): copies the value of another record of the same kind into this one.
    public void a(ListNode value) {
        copyFrom(value);
    }

    public void copyFrom(ListNode value) {
        a(value);
    }

    // StateRecord.create(snapshotId): a new record of the same kind and value, stamped with snapshotId.
    public ListNode b(long snapshotId) {
        return copyAt(snapshotId);
    }

    public ListNode copyAt(long snapshotId) {
        return b(snapshotId);
    }

    @Override
    public final void assign(StateRecord value) {
        a((ListNode) value);
    }

    @Override
    public final StateRecord create(long snapshotId) {
        return b(snapshotId);
    }

    // StateRecord.create(): stamped with the current snapshot's id, as the library's own records do.
    @Override
    public final StateRecord create() {
        return b(Snapshot.Companion.getCurrent().getSnapshotId());
    }
}
