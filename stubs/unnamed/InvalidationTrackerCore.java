// Stand-in name for androidx.room.TriggerBasedInvalidationTracker (final, so wrapped): execute(connection, tableId) is its private startTrackingTable, reached through the synthetic accessor by reflection.
package unnamed;

import androidx.room.PooledConnection;
import androidx.room.TriggerBasedInvalidationTracker;
import kotlin.coroutines.Continuation;

public final class InvalidationTrackerCore {
    public final TriggerBasedInvalidationTracker tracker;

    private static java.lang.reflect.Method startTrackingTable;

    public InvalidationTrackerCore(TriggerBasedInvalidationTracker tracker) {
        this.tracker = tracker;
    }

    // TriggerBasedInvalidationTracker.startTrackingTable(connection, tableId) (the call
    // HolderContinuation, its frame, re-enters), through access$startTrackingTable.
    public Object execute(PooledConnection connection, int tableId, Continuation continuation) {
        try {
            if (startTrackingTable == null) {
                java.lang.reflect.Method m = TriggerBasedInvalidationTracker.class.getDeclaredMethod("access$startTrackingTable",
                        TriggerBasedInvalidationTracker.class, PooledConnection.class, int.class, Continuation.class);
                m.setAccessible(true);
                startTrackingTable = m;
            }
            return startTrackingTable.invoke(null, tracker, connection, tableId, continuation);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw InvalidationTrackerCore.<RuntimeException>sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            // If the accessor can't be found or called, this throws IllegalStateException, which a
            // direct call of the tracker's own method never does; exceptions thrown inside that
            // method are rethrown unwrapped above.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable e) throws E {
        throw (E) e;
    }
}
