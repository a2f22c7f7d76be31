package unnamed;

import java.util.Locale;

/**
 * Reads a stored HLS variant tier name (R8-renamed app helper of ComposeUiHelper.memoryTierConfig).
 * No file shows the tier names, so its plainest form: the name trimmed and upper-cased.
 */
public final class uy2 {
    private uy2() {
    }

    public static String a(String tier) {
        return tier.trim().toUpperCase(Locale.ROOT);
    }
}
