package unnamed;

import androidx.room.RoomDatabase;

/** The implementation of {@link SeriesDao}, as Room names it in this app. */
public class SeriesDaoImpl extends SeriesDao {
    public SeriesDaoImpl(RoomDatabase db) {
        super(db);
    }
}
