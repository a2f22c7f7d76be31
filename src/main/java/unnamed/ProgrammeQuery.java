package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Room query blocks over one guide channel's programmes.
 * Modes 0 (summaries, description left out) and 1 (full rows): parameter 1 is the channel id,
 * then the source ids, then the window's start and end; returns the rows in start order.
 * Mode 2: the number of stored programmes of the channel (built typed by
 * {@code ProgrammeQuery(channelId, 2)} in GuideQueryBlocks.kt).
 */
public final class ProgrammeQuery implements CoroutineResumer {
    public final String sql;
    public final String channelId;
    public final List sourceIds;
    public final int sourceIdCount;
    public final long from;
    public final long to;
    public final int mode;

    public ProgrammeQuery(String sql, String channelId, List sourceIds, int sourceIdCount, long from, long to, int mode) {
        this.sql = sql;
        this.channelId = channelId;
        this.sourceIds = sourceIds;
        this.sourceIdCount = sourceIdCount;
        this.from = from;
        this.to = to;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        statement.bindText(1, channelId);
        switch (mode) {
            case 0:
            case 1:
                EpgRows.bindLongs(statement, 2, sourceIds);
                statement.bindLong(sourceIdCount + 2, from);
                statement.bindLong(sourceIdCount + 3, to);
                return EpgRows.programmes(statement);
            case 2:
                return EpgRows.count(statement);
            default:
                statement.close();
                throw new IllegalStateException("ProgrammeQuery mode " + mode);
        }
    }
}
