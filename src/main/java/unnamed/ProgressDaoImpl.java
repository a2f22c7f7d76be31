package unnamed;

import androidx.room.RoomDatabase;

/** The implementation of {@link ProgressDao}, as Room names it in this app. */
public class ProgressDaoImpl extends ProgressDao {
    /** The DAO's type converter of the mediaType column, as Room's generated DAO keeps one (UserDataQuery reads it). */
    public final MediaTypeConverter c = new MediaTypeConverter();

    public ProgressDaoImpl(RoomDatabase db) {
        super(db);
    }
}
