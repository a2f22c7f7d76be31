// Merged facade (R8): static members of several libraries under one readable name.
// Each helper group adds only its own members here.
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

public final class ActionResult {
    private ActionResult() {
    }

    // --- Room ---
    /** androidx.room.util.getTotalChangedRows(connection) (SQLiteConnectionUtil) */
    public static int countChanges(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}
