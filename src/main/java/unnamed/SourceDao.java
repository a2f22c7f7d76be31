package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link SourceDaoImpl} is its implementation. */
public abstract class SourceDao extends RoomDao {
    protected SourceDao(RoomDatabase db) {
        super(db);
    }
}
