// Stand-in name for compose-runtime's SnapshotKt functions as the Java files call them (R8-renamed
// facade); each hands on to the library's.
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateRecord;

public final class Snapshots {
    private Snapshots() {
    }

    // SnapshotKt.lock (the global snapshot lock)
    public static final Object lock = SnapshotKt.getLock();

    // SnapshotKt.currentSnapshot()
    public static Snapshot currentSnapshot() {
        return SnapshotKt.currentSnapshot();
    }

    // StateRecord.readable(state): the record valid in the current snapshot (records the read)
    public static StateRecord readable(StateRecord record, StateObject state) {
        return SnapshotKt.readable(record, state);
    }

    // StateRecord.current(): the record valid in the current snapshot, without recording a read
    public static StateRecord current(StateRecord record) {
        return SnapshotKt.current(record);
    }

    // StateRecord.overwritableRecord(state, snapshot, candidate) (under the lock)
    public static StateRecord writable(StateRecord record, StateObject state, Snapshot snapshot, StateRecord candidate) {
        return SnapshotKt.overwritableRecord(record, state, snapshot, candidate);
    }

    // SnapshotKt.notifyWrite(snapshot, state)
    public static void notifyWrite(Snapshot snapshot, StateObject state) {
        SnapshotKt.notifyWrite(snapshot, state);
    }
}
