// Merged facade (R8): static members of several libraries under one renamed name.
// Each helper group adds only its own members here.
package unnamed;

import com.google.common.base.Strings;

public final class vw4 {
    private vw4() {
    }

    // --- Guava ---
    /** com.google.common.base.Strings.lenientFormat(template, args) */
    public static String D(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    // --- images (Coil 3) ---
    /** coil3.UriKt.Uri(scheme = "file", path = path) (the separator left at its default), as coil3's FileMapper builds it. */
    public static coil3.Uri f(String path) {
        return coil3.UriKt.Uri("file", null, path, null, null, okio.Path.DIRECTORY_SEPARATOR);
    }
}
