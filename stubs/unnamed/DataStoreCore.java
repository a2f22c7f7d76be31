// Stand-in name for androidx.datastore.core.DataStoreImpl (final, so wrapped): run(hasWriteFileLock) is its private readDataOrHandleCorruption, reached through the synthetic accessor by reflection.
package unnamed;

import androidx.datastore.core.DataStoreImpl;
import kotlin.coroutines.Continuation;

public final class DataStoreCore {
    public final DataStoreImpl store;

    private static java.lang.reflect.Method readDataOrHandleCorruption;

    public DataStoreCore(DataStoreImpl store) {
        this.store = store;
    }

    // DataStoreImpl.readDataOrHandleCorruption(hasWriteFileLock) (the call SuspendingStateMachine,
    // its frame, re-enters), through DataStoreImpl.access$readDataOrHandleCorruption.
    public Object run(boolean hasWriteFileLock, Continuation continuation) {
        try {
            if (readDataOrHandleCorruption == null) {
                java.lang.reflect.Method m = DataStoreImpl.class.getDeclaredMethod("access$readDataOrHandleCorruption",
                        DataStoreImpl.class, boolean.class, Continuation.class);
                m.setAccessible(true);
                readDataOrHandleCorruption = m;
            }
            return readDataOrHandleCorruption.invoke(null, store, hasWriteFileLock, continuation);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw DataStoreCore.<RuntimeException>sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Reflection failures come out as IllegalStateException. A direct call to
            // DataStoreImpl would not fail this way.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable e) throws E {
        throw (E) e;
    }
}
