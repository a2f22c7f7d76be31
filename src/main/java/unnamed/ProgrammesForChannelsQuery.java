package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Room query block: the programme summaries of several guide channels. The channel ids bind
 * first, then the source ids, then the window's start and end; returns the rows ordered by
 * channel, then start.
 */
public final class ProgrammesForChannelsQuery implements CoroutineResumer {
    public final String sql;
    public final List channelIds;
    public final int channelIdCount;
    public final List sourceIds;
    public final int sourceIdCount;
    public final long from;
    public final long to;

    public ProgrammesForChannelsQuery(String sql, List channelIds, int channelIdCount, List sourceIds, int sourceIdCount, long from, long to) {
        this.sql = sql;
        this.channelIds = channelIds;
        this.channelIdCount = channelIdCount;
        this.sourceIds = sourceIds;
        this.sourceIdCount = sourceIdCount;
        this.from = from;
        this.to = to;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        EpgRows.bindTexts(statement, 1, channelIds);
        EpgRows.bindLongs(statement, channelIdCount + 1, sourceIds);
        int next = channelIdCount + sourceIdCount + 1;
        statement.bindLong(next, from);
        statement.bindLong(next + 1, to);
        return EpgRows.programmes(statement);
    }
}
