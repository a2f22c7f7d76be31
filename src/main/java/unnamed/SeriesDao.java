package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link SeriesDaoImpl} is its implementation. */
public abstract class SeriesDao extends RoomDao {
    protected SeriesDao(RoomDatabase db) {
        super(db);
    }
}
