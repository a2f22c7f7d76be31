package unnamed;

import androidx.room.util.StringUtil;

// Merged facade (R8): the members of each library are kept together here.
public final class ColorUtils {
    private ColorUtils() {
    }

    // --- R8 string outlines (Room SQL text) ---

    // Room's StringUtil.appendPlaceholders: count "?" separated by ","
    public static void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
