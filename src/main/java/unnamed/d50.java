package unnamed;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * The read block of {@link ChoiceDispatchFlow} (R8 name of a Room-generated lambda): runs one page
 * query of {@code channels} on the connection and reads the rows as {@link CacheRequest}s.
 * {@code variant} is the number of the DAO query it belongs to.
 */
public final class d50 implements Function1<SQLiteConnection, java.util.List<CacheRequest>> {
    public final RoomRawQuery query;
    public final int variant;

    public d50(RoomRawQuery query, int variant) {
        this.query = query;
        this.variant = variant;
    }

    @Override
    public java.util.List<CacheRequest> invoke(SQLiteConnection connection) {
        return ContentRows.query(connection, query, ContentRows::channel);
    }
}
