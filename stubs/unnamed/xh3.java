// Stand-in name for a merged R8 facade (xh3). Each member forwards to its own library.
package unnamed;

import java.io.InputStream;

public final class xh3 {
    private xh3() {
    }

    // --- okio ---

    /** okio.Okio.source(inputStream) (InputStream.source()). */
    public static l06 b0(InputStream inputStream) {
        return l06.of(okio.Okio.source(inputStream));
    }
}
