// Merged facade (R8): static members of several libraries under one readable name (twin of mu).
// Each helper group adds only its own members here.
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class CursorColumns {
    private CursorColumns() {
    }

    // --- Room ---
    /** androidx.room.util.getColumnIndexOrThrow(SQLiteStatement, name) (SQLiteStatementUtil) */
    public static int v(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
