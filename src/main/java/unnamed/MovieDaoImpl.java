package unnamed;

import androidx.room.RoomDatabase;

/** The implementation of {@link MovieDao}, as Room names it in this app. */
public class MovieDaoImpl extends MovieDao {
    public MovieDaoImpl(RoomDatabase db) {
        super(db);
    }
}
