package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase}; holds the database its queries run on. */
public class CategoryDaoImpl extends RoomDao implements EpisodeCache {
    public CategoryDaoImpl(RoomDatabase db) {
        super(db);
    }
}
