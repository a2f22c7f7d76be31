package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.database.RoomDao;

/**
 * Series (rows of {@code series}) of a series list query.
 * A paging source over {@code query} (pages through LIMIT/OFFSET, invalidated when one of
 * {@code tables} changes), as Room generates one per paged DAO query; {@code index} is the number
 * of that query in its DAO.
 */
public final class SeriesQuerySource extends tv2<Scope> {
    public final int index;
    public final RoomDao owner;

    public SeriesQuerySource(RoomRawQuery query, RoomDao owner, RoomDatabase database, String[] tables, int index) {
        super(query, database, tables);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object a(RoomRawQuery limitOffsetQuery, Continuation continuation) {
        return ew6.R(continuation, this.owner.database, true, false,
                connection -> ContentRows.query((androidx.sqlite.SQLiteConnection) connection, limitOffsetQuery, ContentRows::series));
    }
}
