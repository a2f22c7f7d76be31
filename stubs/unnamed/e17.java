// Stand-in name for androidx.media3.common.util.Util (R8-renamed); hands on to media3-common.
package unnamed;

import androidx.media3.common.util.Util;

public final class e17 {
    /** Util.DEVICE_DEBUG_INFO (the callers read it only for Util's class initialisation). */
    public static final String a = Util.DEVICE_DEBUG_INFO;
    /** Util.EMPTY_BYTE_ARRAY */
    public static final byte[] b = Util.EMPTY_BYTE_ARRAY;

    private e17() {
    }

    /** Util.intToStringMaxRadix(i) */
    public static String I(int i) {
        return Util.intToStringMaxRadix(i);
    }
}
