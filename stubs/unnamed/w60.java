// Stand-in name for kotlin.text.Charsets (R8-renamed); hands on to kotlin-stdlib.
package unnamed;

import java.nio.charset.Charset;

public final class w60 {
    private w60() {
    }

    // kotlin.text.Charsets.UTF_8
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
