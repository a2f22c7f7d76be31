// Stand-in name for kotlin.text.StringsKt (trim, substringBefore); hands on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class LivePreviewEngine_selectionSplit {
    private LivePreviewEngine_selectionSplit() {
    }

    // StringsKt.trim(CharSequence)
    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    // StringsKt.substringBefore(String, Char) (missingDelimiterValue = the string)
    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }
}
