// Stand-in name for androidx.room.util.appendPlaceholders (StringUtil, R8-renamed); hands on to room-runtime.
package unnamed;

import androidx.room.util.StringUtil;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** androidx.room.util.appendPlaceholders(builder, count) */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
