// Stand-in name for an R8 outline of Room-generated SQL text: one "?" per list element
// (StringUtil.appendPlaceholders), then a suffix.
package unnamed;

import java.util.Collection;

public final class InClauses {
    private InClauses() {
    }

    // --- R8 string outlines (Kotlin stdlib) ---

    // one "?" per element (comma-separated), then suffix; returns the text
    public static String build(Collection<?> list, StringBuilder builder, String suffix) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
        builder.append(suffix);
        return builder.toString();
    }
}
