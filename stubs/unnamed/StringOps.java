// Stand-in name for kotlin.text.StringsKt (trim); hands on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class StringOps {
    private StringOps() {
    }

    // StringsKt.trim(CharSequence)
    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }
}
