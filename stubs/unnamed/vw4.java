// Stand-in name for a merged R8 facade (vw4). Each member forwards to its own library.
package unnamed;

import com.google.common.base.Strings;

public final class vw4 {
    private vw4() {
    }

    // --- Guava (used with Media3) ---

    /** com.google.common.base.Strings.lenientFormat(template, args). */
    public static String D(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
