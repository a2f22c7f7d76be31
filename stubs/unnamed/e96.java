// Stand-in name for kotlin.text.StringsKt (number conversions, startsWith; R8-renamed members);
// hands on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class e96 {
    private e96() {
    }

    // StringsKt.startsWith(String, String prefix, ignoreCase)
    public static boolean A(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    // StringsKt.toIntOrNull(String)
    public static Integer C(String s) {
        return StringsKt.toIntOrNull(s);
    }

    // StringsKt.toLongOrNull(String)
    public static Long D(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
