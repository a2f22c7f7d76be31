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
}
