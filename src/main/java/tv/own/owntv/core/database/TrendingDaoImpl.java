package tv.own.owntv.core.database;

import androidx.room.RoomDatabase;

/** DAO of {@link OwnTVDatabase}; holds the database its queries run on. */
public class TrendingDaoImpl extends RoomDao {
    public TrendingDaoImpl(RoomDatabase db) {
        super(db);
    }
}
