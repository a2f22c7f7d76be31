/*
 * A Compose snapshot state object that can also be written to a Parcel. Its value lives in a chain
 * of TimedValueNode records. Reads go through Snapshots.readable. A write first compares the new
 * value with the current record through the policy, and only a differing value gets a writable
 * record and a write notification. A merge keeps the current record only when the policy finds
 * current and applied equivalent. Parceling writes the value and then an int code for one of three
 * known policies.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.compose.runtime.snapshots.StateRecord;

public final class ParcelableMutableState extends StateObjectImpl implements Parcelable, fz5 {
    public static final Parcelable.Creator<ParcelableMutableState> CREATOR = new ParcelableStateCreator();
    /**
     * The equivalence test used by both setValue and mergeRecords. When f returns true, the two
     * values count as the same.
     */
    public final m6 policy;
    /**
     * The head of the record chain, replaced whenever the runtime calls prependStateRecord.
     */
    public TimedValueNode stateRecord;

    public ParcelableMutableState(Object value, m6 policy) {
        this.policy = policy;
        Snapshot snapshot = Snapshots.currentSnapshot();
        // The first record is stamped with the id of the snapshot that is current at construction.
        TimedValueNode r2 = new TimedValueNode(snapshot.getSnapshotId(), value);
        // When the current snapshot is not the global one, a second record stamped 1 with the same value
        // is chained behind the first.
        if (!(snapshot instanceof GlobalSnapshot)) {
            r2.setNext$runtime_release(new TimedValueNode(1L, value));
        }
        this.stateRecord = r2;
    }

    @Override
    public final ListNode getFirstStateRecord() {
        return this.stateRecord;
    }

    @Override
    public final void prependStateRecord(StateRecord value) {
        this.stateRecord = (TimedValueNode) value;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        // Returning null tells the snapshot system that this conflict cannot be merged, so the
        // apply fails.
        if (this.policy.f(((TimedValueNode) current).value, ((TimedValueNode) applied).value)) {
            return current;
        }
        return null;
    }

    @Override
    public final Object getValue() {
        return ((TimedValueNode) Snapshots.readable(this.stateRecord, this)).value;
    }

    @Override
    public final void setValue(Object value) {
        TimedValueNode r2 = (TimedValueNode) Snapshots.current(this.stateRecord);
        // A value the policy finds equivalent skips the write entirely: no new record and no
        // notification.
        if (!this.policy.f(r2.value, value)) {
            TimedValueNode listNode = this.stateRecord;
            Snapshot snapshotCurrentSnapshot;
            synchronized (Snapshots.lock) {
                snapshotCurrentSnapshot = Snapshots.currentSnapshot();
                // The writable record is obtained and updated while holding Snapshots.lock, so
                // that no other thread can change the record chain at the same time.
                TimedValueNode writable = (TimedValueNode) Snapshots.writable(listNode, this, snapshotCurrentSnapshot, r2);
                writable.value = value;
            }
            // The notification is sent after the lock is released, using the snapshot captured
            // inside it.
            Snapshots.notifyWrite(snapshotCurrentSnapshot, this);
        }
    }

    @Override
    public final m6 d() {
        return this.policy;
    }

    @Override
    public final String toString() {
        Object obj = ((TimedValueNode) Snapshots.current(this.stateRecord)).value;
        int iHashCode = hashCode();
        StringBuilder sb = new StringBuilder("MutableState(value=");
        sb.append(obj);
        sb.append(")@");
        sb.append(iHashCode);
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getValue());
        // Code 2 starts as the default and stands for m6.j0, while m6.f0 becomes 0 and m6.l0
        // becomes 1. Any other policy goes to Preconditions.error, and no int is written.
        int i = 2;
        if (this.policy.equals(m6.f0)) {
            i = 0;
        } else if (this.policy.equals(m6.l0)) {
            i = 1;
        } else if (!this.policy.equals(m6.j0)) {
            Preconditions.error("Only known types of MutableState's SnapshotMutationPolicy are supported");
            return;
        }
        dest.writeInt(i);
    }
}
