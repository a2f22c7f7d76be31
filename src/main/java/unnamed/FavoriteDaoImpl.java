package unnamed;

import androidx.room.RoomDatabase;

/** The implementation of {@link FavoriteDao}, as Room names it in this app. */
public class FavoriteDaoImpl extends FavoriteDao {
    public FavoriteDaoImpl(RoomDatabase db) {
        super(db);
    }
}
