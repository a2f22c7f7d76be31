/*
 * Runs a Room raw query, chosen per instance by an index tag. The constructor hands the query,
 * database and table names to the tv2 base, and keeps the index and a ChannelDaoImpl. When a
 * result is requested, a passes the owner's database, the flags true and false, and a d50 built
 * from the query and the tag to ew6.R, and returns what that call returns. The database used in a
 * is the owner's, not the one given to the constructor.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import androidx.room.RoomRawQuery;
import androidx.room.RoomDatabase;

public final class ChoiceDispatchFlow extends tv2 {
    /**
     * Tag handed to d50. Values 0 to 11 pass through unchanged. Any other value, including
     * negatives and anything above 11, is sent as 12: index 20 builds d50(sqlQuery, 12).
     */
    public final int index;
    /**
     * Only its database field is read, in a. It may differ from the database passed to the base
     * constructor.
     */
    public final ChannelDaoImpl owner;

    public ChoiceDispatchFlow(RoomRawQuery refreshFactory, ChannelDaoImpl refreshSession, RoomDatabase database, String[] tableNames, int index) {
        super(refreshFactory, database, tableNames);
        this.index = index;
        this.owner = refreshSession;
    }

    @Override
    public final Object a(RoomRawQuery sqlQuery, Continuation continuation) {
        // Every branch makes the same ew6.R call with the same flags; only the tag given to d50
        // differs.
        switch (this.index) {
            case 0:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 0));
            case 1:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 1));
            case 2:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 2));
            case 3:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 3));
            case 4:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 4));
            case 5:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 5));
            case 6:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 6));
            case 7:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 7));
            case 8:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 8));
            case 9:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 9));
            case 10:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 10));
            case 11:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 11));
            default:
                return ew6.R(continuation, this.owner.database, true, false, new d50(sqlQuery, 12));
        }
    }
}
