package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.database.RoomDao;

/**
 * Movies (index 4) or series (index 5) of a custom-category search (rows of {@code movies} /
 * {@code series} joined with {@code custom_category_members}).
 * A paging source over {@code query} (pages through LIMIT/OFFSET, invalidated when one of
 * {@code tables} changes), as Room generates one per paged DAO query; {@code index} is the number
 * of that query in its DAO.
 */
public final class CustomCategoryQuerySource extends tv2<Object> {
    public final int index;
    public final RoomDao owner;

    public CustomCategoryQuerySource(RoomRawQuery query, RoomDao owner, RoomDatabase database, String[] tables, int index) {
        super(query, database, tables);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object a(RoomRawQuery limitOffsetQuery, Continuation continuation) {
        boolean series = this.index == 5;
        return ew6.R(continuation, this.owner.database, true, false,
                connection -> series
                        ? ContentRows.query((androidx.sqlite.SQLiteConnection) connection, limitOffsetQuery, ContentRows::series)
                        : ContentRows.query((androidx.sqlite.SQLiteConnection) connection, limitOffsetQuery, ContentRows::movie));
    }
}
