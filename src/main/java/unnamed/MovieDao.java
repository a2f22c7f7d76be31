package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link MovieDaoImpl} is its implementation. */
public abstract class MovieDao extends RoomDao {
    protected MovieDao(RoomDatabase db) {
        super(db);
    }
}
