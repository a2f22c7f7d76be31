package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link ProgressDaoImpl} is its implementation. */
public abstract class ProgressDao extends RoomDao {
    protected ProgressDao(RoomDatabase db) {
        super(db);
    }
}
