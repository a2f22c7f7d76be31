package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

/**
 * Small query blocks over the guide and channel tables.
 * Mode 2: binder of a RoomRawQuery (the statement comes in): the category id to markers 1 and 2,
 * the search text to marker 3.
 * Mode 4: the latest programme of a guide channel that ended by the given time (or null).
 * Mode 7: the programme of a guide channel on air at the given time (or null).
 */
public final class EpgQuery implements CoroutineResumer {
    public final Object key;
    public final Object value;
    public final int mode;

    public EpgQuery(long categoryId, String query, int mode) {
        this.key = categoryId;
        this.value = query;
        this.mode = mode;
    }

    public EpgQuery(String channelId, long atMs, int mode) {
        this.key = channelId;
        this.value = atMs;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object arg) {
        switch (mode) {
            case 2: {
                SQLiteStatement statement = (SQLiteStatement) arg;
                long categoryId = (Long) key;
                statement.bindLong(1, categoryId);
                statement.bindLong(2, categoryId);
                statement.bindText(3, (String) value);
                return Unit.INSTANCE;
            }
            case 4: {
                SQLiteStatement statement = ((SQLiteConnection) arg).prepare(
                    "SELECT * FROM epg_programmes WHERE epgChannelId = ? AND stopMs <= ? ORDER BY stopMs DESC LIMIT 1");
                statement.bindText(1, (String) key);
                statement.bindLong(2, (Long) value);
                return EpgRows.firstProgramme(statement);
            }
            case 7: {
                SQLiteStatement statement = ((SQLiteConnection) arg).prepare(
                    "SELECT * FROM epg_programmes WHERE epgChannelId = ? AND startMs <= ? AND stopMs > ? ORDER BY startMs DESC LIMIT 1");
                statement.bindText(1, (String) key);
                statement.bindLong(2, (Long) value);
                statement.bindLong(3, (Long) value);
                return EpgRows.firstProgramme(statement);
            }
            default:
                throw new IllegalStateException("EpgQuery mode " + mode);
        }
    }
}
