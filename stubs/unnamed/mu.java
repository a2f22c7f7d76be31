// Merged facade (R8): static members of several libraries under one renamed name.
// Each helper group adds only its own members here.
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class mu {
    private mu() {
    }

    // --- Room ---
    /** androidx.room.util.getColumnIndexOrThrow(SQLiteStatement, name) (SQLiteStatementUtil) */
    public static int v(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
