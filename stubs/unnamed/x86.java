// Stand-in name for kotlin.text.StringsKt (R8-renamed members); hands on to kotlin-stdlib.
// A trailing "mask" argument is the default-argument mask of the Kotlin "$default" call that R8
// renamed: a set bit means that parameter was left at its Kotlin default.
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

public final class x86 {
    private x86() {
    }

    // StringsKt.endsWith(String, String, ignoreCase = false)
    public static boolean J(String s, String suffix) {
        return StringsKt.endsWith(s, suffix, false);
    }

    // StringsKt.indexOf(CharSequence, String, startIndex, ignoreCase) ($default, mask)
    public static int O(CharSequence s, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    // StringsKt.isBlank(CharSequence)
    public static boolean Q(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    // StringsKt.removePrefix(String, CharSequence)
    public static String W(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    // StringsKt.split(CharSequence, vararg Char, ignoreCase = false, limit) ($default, mask)
    public static List<String> a0(CharSequence s, char[] delimiters, int limit, int mask) {
        return StringsKt.split(s, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    // StringsKt.startsWith(String, String prefix, ignoreCase = false); the prefix comes first
    public static boolean c0(String prefix, String s) {
        return StringsKt.startsWith(s, prefix, false);
    }

    // StringsKt.substringAfterLast(String, Char, missingDelimiterValue)
    public static String g0(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(s, delimiter, missingDelimiterValue);
    }

    // StringsKt.substringBefore(String, Char) (missingDelimiterValue = the string)
    public static String h0(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    // StringsKt.take(String, n); the count comes first
    public static String k0(int n, String s) {
        return StringsKt.take(s, n);
    }

    // StringsKt.trim(CharSequence)
    public static CharSequence m0(CharSequence s) {
        return StringsKt.trim(s);
    }

    // StringsKt.trim(String, vararg Char)
    public static String n0(String s, char... chars) {
        return StringsKt.trim(s, chars);
    }

    // StringsKt.trimEnd(String, vararg Char)
    public static String p0(String s, char... chars) {
        return StringsKt.trimEnd(s, chars);
    }

    // StringsKt.trimStart(String, vararg Char)
    public static String r0(String s, char... chars) {
        return StringsKt.trimStart(s, chars);
    }
}
