package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Room query block: mode 3 runs a COUNT query whose only parameters are the source ids of its
 * IN list and returns the count as an Integer.
 */
public final class CountProgrammesQuery implements CoroutineResumer {
    public final int mode;
    public final String sql;
    public final List sourceIds;

    public CountProgrammesQuery(int mode, String sql, List sourceIds) {
        this.mode = mode;
        this.sql = sql;
        this.sourceIds = sourceIds;
    }

    @Override
    public Object invoke(Object connection) {
        if (mode != 3) {
            throw new IllegalStateException("CountProgrammesQuery mode " + mode);
        }
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        EpgRows.bindLongs(statement, 1, sourceIds);
        return EpgRows.count(statement);
    }
}
