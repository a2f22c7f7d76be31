// Stand-in name for an R8 outline of okio's ResourceFileSystem (facade ow0): k throws
// FileNotFoundException(message + path).
package unnamed;

import java.io.FileNotFoundException;

public final class ow0 {
    private ow0() {
    }

    // --- okio ---

    /** throw FileNotFoundException(message + path) (undeclared). */
    public static void k(sg4 path, String message) {
        ow0.<RuntimeException>sneakyThrow(new FileNotFoundException(message + path));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
