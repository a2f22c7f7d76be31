package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Room query block, mode 6: the next programmes of a guide channel that are still on air or to
 * come after the given time, in start order, at most six (the one on air and the five after it).
 */
public final class ProgrammeRangeQuery implements CoroutineResumer {
    public final String channelId;
    public final long fromMs;
    public final int mode;

    public ProgrammeRangeQuery(String channelId, long fromMs, int mode) {
        this.channelId = channelId;
        this.fromMs = fromMs;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object connection) {
        if (mode != 6) {
            throw new IllegalStateException("ProgrammeRangeQuery mode " + mode);
        }
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(
            "SELECT * FROM epg_programmes WHERE epgChannelId = ? AND stopMs > ? ORDER BY startMs ASC LIMIT 6");
        statement.bindText(1, channelId);
        statement.bindLong(2, fromMs);
        return EpgRows.programmes(statement);
    }
}
