package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Locale;

/**
 * Room query block, mode 1: the guide-channel search of EpgDao.searchChannels. The first
 * {@code sourceIdCount} parameters are the source ids; the search text (lower-cased, as the SQL
 * compares it with LOWER(...)) goes to the three markers after them, then the row limit. Returns
 * the epg_channels rows.
 */
public final class ChannelSearchQuery implements CoroutineResumer {
    /** At most this many channels are listed. */
    static final long LIMIT = 100L;

    public final String sql;
    public final List sourceIds;
    public final int sourceIdCount;
    public final String query;
    public final int mode;

    public ChannelSearchQuery(String sql, List sourceIds, int sourceIdCount, String query, int mode) {
        this.sql = sql;
        this.sourceIds = sourceIds;
        this.sourceIdCount = sourceIdCount;
        this.query = query;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object connection) {
        if (mode != 1) {
            throw new IllegalStateException("ChannelSearchQuery mode " + mode);
        }
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        EpgRows.bindLongs(statement, 1, sourceIds);
        String text = query.trim().toLowerCase(Locale.ROOT);
        statement.bindText(sourceIdCount + 1, text);
        statement.bindText(sourceIdCount + 2, text);
        statement.bindText(sourceIdCount + 3, text);
        statement.bindLong(sourceIdCount + 4, LIMIT);
        return EpgRows.channels(statement);
    }
}
