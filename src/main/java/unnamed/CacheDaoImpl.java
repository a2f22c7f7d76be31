package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase}; holds the database its queries run on. */
public class CacheDaoImpl extends RoomDao {
    public CacheDaoImpl(RoomDatabase db) {
        super(db);
    }
}
