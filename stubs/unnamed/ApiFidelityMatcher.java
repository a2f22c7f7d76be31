// Stand-in name for kotlin.text.StringsKt (endsWith, startsWith, toIntOrNull); hands on to
// kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class ApiFidelityMatcher {
    private ApiFidelityMatcher() {
    }

    // StringsKt.endsWith(String, String suffix, ignoreCase)
    public static boolean endsWithIgnoreCase(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    // StringsKt.startsWith(String, String prefix, ignoreCase)
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    // StringsKt.toIntOrNull(String)
    public static Integer parseOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
