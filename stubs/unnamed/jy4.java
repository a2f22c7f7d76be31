// Stand-in name for a merged R8 facade (jy4). Each member forwards to its own library.
package unnamed;

public final class jy4 {
    private jy4() {
    }

    // --- okio ---

    /** okio ResourceFileSystem.Companion.keepPath(path): not a .class file. */
    public static boolean M(sg4 path) {
        return !path.real.name().toLowerCase(java.util.Locale.ROOT).endsWith(".class");
    }
}
