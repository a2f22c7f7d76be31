// Stand-in name for kotlin.text.StringsKt (toIntOrNull, startsWith, contains, replace); hands on
// to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class IntParsing {
    private IntParsing() {
    }

    // StringsKt.toIntOrNull(String)
    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    // StringsKt.toIntOrNull(String)
    public static Integer parseIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    // StringsKt.startsWith(String, String prefix, ignoreCase)
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    // StringsKt.contains(CharSequence, CharSequence other, ignoreCase)
    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    // StringsKt.replace(String, String oldValue, String newValue, ignoreCase = false)
    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
