package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase}; holds the database its queries run on. */
public class SourceDaoImpl extends RoomDao {
    public SourceDaoImpl(RoomDatabase db) {
        super(db);
    }
}
