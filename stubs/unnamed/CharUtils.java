// Stand-in name for kotlin.text.StringsKt (isBlank, trim, substringBefore/After); hands on to
// kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class CharUtils {
    private CharUtils() {
    }

    // StringsKt.isBlank(CharSequence)
    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    // StringsKt.trim(CharSequence)
    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    // StringsKt.substringBefore(String, Char) (missingDelimiterValue = the string)
    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    // StringsKt.substringAfter(String, String, missingDelimiterValue)
    public static String substringAfter(String s, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }
}
