package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link SeriesDaoImpl} is its implementation. */
public abstract class SeriesDao extends RoomDao implements SeriesDaoHolder {
    protected SeriesDao(RoomDatabase db) {
        super(db);
    }

    /** The series of one source in a provider category whose name contains {@code filterText}. */
    public abstract SeriesQueryLiveData seriesByCategory(long categoryId, String filterText, long sourceId);
}
