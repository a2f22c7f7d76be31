package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

/**
 * Small query blocks over the guide and channel tables.
 * Mode 2: binder of a RoomRawQuery (the statement comes in): the category id to markers 1 and 2,
 * the search text to marker 3.
 * Modes 4 and 7 (programme lookups) are typed blocks: {@code EpgQuery(channelId, atMs, mode)} in
 * GuideQueryBlocks.kt, which runs {@link #programmeAt}.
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
            default:
                throw new IllegalStateException("EpgQuery mode " + mode);
        }
    }

    /**
     * Mode 4: the latest programme of a guide channel that ended by the given time (or null).
     * Mode 7: the programme of a guide channel on air at the given time (or null).
     */
    static CachedPage programmeAt(SQLiteConnection connection, String channelId, long atMs, int mode) {
        switch (mode) {
            case 4: {
                SQLiteStatement statement = connection.prepare(
                    "SELECT * FROM epg_programmes WHERE epgChannelId = ? AND stopMs <= ? ORDER BY stopMs DESC LIMIT 1");
                statement.bindText(1, channelId);
                statement.bindLong(2, atMs);
                return EpgRows.firstProgramme(statement);
            }
            case 7: {
                SQLiteStatement statement = connection.prepare(
                    "SELECT * FROM epg_programmes WHERE epgChannelId = ? AND startMs <= ? AND stopMs > ? ORDER BY startMs DESC LIMIT 1");
                statement.bindText(1, channelId);
                statement.bindLong(2, atMs);
                statement.bindLong(3, atMs);
                return EpgRows.firstProgramme(statement);
            }
            default:
                throw new IllegalStateException("EpgQuery mode " + mode);
        }
    }
}
