// Stand-in name for compose-runtime's StateObjectImpl as R8 kept it (a = firstStateRecord,
// e = prependStateRecord, b = mergeRecords); extends the library class, whose StateObject members
// go through the renamed ones.
package unnamed;

import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.compose.runtime.snapshots.StateRecord;

public abstract class p66 extends StateObjectImpl {
    public abstract ListNode a();

    public abstract void e(ListNode value);

    // StateObject.mergeRecords: null (no merge) unless the subclass says otherwise
    public ListNode b(ListNode previous, ListNode current, ListNode applied) {
        return null;
    }

    @Override
    public StateRecord getFirstStateRecord() {
        return a();
    }

    @Override
    public void prependStateRecord(StateRecord value) {
        e((ListNode) value);
    }

    @Override
    public StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        return b((ListNode) previous, (ListNode) current, (ListNode) applied);
    }
}
