// Merged facade (R8): static members of several libraries under one renamed name.
// Its members are kept in one block per library.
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

    // --- compose-ui semantics ---
    /** SemanticsUtils_androidKt.toLegacyClassName(role): the android widget class name of a Role's int, or null (its JVM name carries the value-class suffix, so it is called by that name). */
    public static String Y(int role) {
        try {
            java.lang.reflect.Method m = Class.forName("androidx.compose.ui.platform.SemanticsUtils_androidKt")
                    .getMethod("toLegacyClassName-V4PA4sw", int.class);
            return (String) m.invoke(null, role);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
