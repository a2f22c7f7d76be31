// Stand-in name for kotlin.text.StringsKt (isBlank, trim, indexOf, replace, take,
// substringAfter, substringAfterLast); hands on to kotlin-stdlib. A trailing "mask" argument is the
// default-argument mask of the Kotlin "$default" call: a set bit leaves that parameter at its default.
package unnamed;

import kotlin.text.StringsKt;

public final class StringSearch {
    private StringSearch() {
    }

    // StringsKt.isBlank(CharSequence)
    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    // !StringsKt.isBlank(CharSequence), false for null
    public static boolean hasSearchText(CharSequence s) {
        return s != null && !StringsKt.isBlank(s);
    }

    // StringsKt.trim(CharSequence)
    public static CharSequence trimmed(CharSequence s) {
        return StringsKt.trim(s);
    }

    // StringsKt.indexOf(CharSequence, String, startIndex, ignoreCase)
    public static int indexOf(CharSequence s, String string, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(s, string, startIndex, ignoreCase);
    }

    // StringsKt.indexOf(CharSequence, Char, startIndex, ignoreCase = false) ($default, mask)
    public static int indexOfChar(CharSequence s, char c, int startIndex, int mask) {
        return StringsKt.indexOf(s, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    // StringsKt.substringAfterLast(String, Char, missingDelimiterValue)
    public static String lastIndexOfOr(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(s, delimiter, missingDelimiterValue);
    }

    // StringsKt.take(String, n); the count comes first
    public static String limit(int n, String s) {
        return StringsKt.take(s, n);
    }

    // StringsKt.replace(String, String oldValue, String newValue, ignoreCase = false)
    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    // StringsKt.substringAfter(String, Char delimiter, missingDelimiterValue)
    public static String substringAfter(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }
}
