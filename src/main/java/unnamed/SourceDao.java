package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link SourceDaoImpl} is its implementation. */
public abstract class SourceDao extends RoomDao implements SourceStore {
    protected SourceDao(RoomDatabase db) {
        super(db);
    }
}
