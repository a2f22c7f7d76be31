package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase}; holds the database its queries run on. */
public class ProviderCategoryDaoImpl extends RoomDao implements CatalogIndex {
    public ProviderCategoryDaoImpl(RoomDatabase db) {
        super(db);
    }
}
