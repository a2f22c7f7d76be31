// Stand-in name for kotlin.io.CloseableKt (closeFinally), which hands on to kotlin-stdlib, and a
// closeQuietly (closes, ignoring checked failures; RuntimeExceptions still propagate).
package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class Closeables {
    private Closeables() {
    }

    // CloseableKt.closeFinally(Closeable, cause)
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    // closeQuietly(): close, ignoring checked failures
    public static void closeQuietly(Object closeable) {
        if (closeable instanceof AutoCloseable) {
            try {
                ((AutoCloseable) closeable).close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }
}
