// Stand-in name for Room's StringUtil.appendPlaceholders (count "?" separated by ","), an outline
// of Room-generated SQL text.
package unnamed;

public final class Placeholders {
    private Placeholders() {
    }

    // count "?" separated by ","
    public static void append(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
