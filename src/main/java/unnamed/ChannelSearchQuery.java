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
        if (sql.contains("FROM channels ")) {
            return guideChannels((SQLiteConnection) connection);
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

    /**
     * Mode 1 on the channels table (ChannelGuideRefresher): the source ids, the search text twice
     * (as typed, trimmed: the SQL compares it with '' and LIKE), the source ids again for the
     * programmes' sub-query, then the row limit; returns the channels rows (CacheRequest). No caller
     * shows a cap for the guide, so the limit is -1 (SQLite: no limit).
     */
    private Object guideChannels(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            EpgRows.bindLongs(statement, 1, sourceIds);
            String text = query.trim();
            statement.bindText(sourceIdCount + 1, text);
            statement.bindText(sourceIdCount + 2, text);
            EpgRows.bindLongs(statement, sourceIdCount + 3, sourceIds);
            statement.bindLong(sourceIdCount + 3 + sourceIds.size(), -1L);
            java.util.ArrayList<CacheRequest> rows = new java.util.ArrayList<>();
            while (statement.step()) {
                rows.add(ContentRows.channel(statement));
            }
            return rows;
        } finally {
            statement.close();
        }
    }
}
