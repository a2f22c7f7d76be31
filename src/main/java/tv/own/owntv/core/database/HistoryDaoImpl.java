package tv.own.owntv.core.database;

import androidx.room.RoomDatabase;

/** DAO of {@link OwnTVDatabase}; holds the database its queries run on. */
public class HistoryDaoImpl extends RoomDao {
    public HistoryDaoImpl(RoomDatabase db) {
        super(db);
    }
}
