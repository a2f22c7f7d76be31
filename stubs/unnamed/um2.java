// Stand-in name for okio.Path.Companion (R8-renamed): x is String.toPath().
package unnamed;

import okio.Path;

public final class um2 {
    private um2() {
    }

    /** Path.Companion.get(path) ("...".toPath()). */
    public static sg4 x(String path) {
        return new sg4(Path.get(path));
    }
}
