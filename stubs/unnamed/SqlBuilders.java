// Stand-in name for R8 outlines of Room-generated DAO code around
// androidx.room.util.appendPlaceholders (StringUtil); hands on to room-runtime.
package unnamed;

import androidx.room.util.StringUtil;
import java.util.Collection;

public final class SqlBuilders {
    private SqlBuilders() {
    }

    /** appendPlaceholders(builder, items.size) then the rest of the SQL; returns the SQL text. */
    public static String inClause(Collection items, StringBuilder builder, String tail) {
        StringBuilder sb = builder;
        StringUtil.appendPlaceholders(sb, items.size());
        sb.append(tail);
        return sb.toString();
    }

    /**
     * appendPlaceholders(builder, items.size) then the three pieces; returns the 1-based index of
     * the placeholder that follows the list (items.size + 1).
     */
    public static int appendInClause(Collection items, StringBuilder builder, String middle, String placeholder, String tail) {
        int size = items.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(middle);
        builder.append(placeholder);
        builder.append(tail);
        return size + 1;
    }
}
