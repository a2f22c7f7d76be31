package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link FavoriteDaoImpl} is its implementation. */
public abstract class FavoriteDao extends RoomDao {
    protected FavoriteDao(RoomDatabase db) {
        super(db);
    }
}
