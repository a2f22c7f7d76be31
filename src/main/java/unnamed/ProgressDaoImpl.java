package unnamed;

import androidx.room.RoomDatabase;

/** The implementation of {@link ProgressDao}, as Room names it in this app. */
public class ProgressDaoImpl extends ProgressDao {
    public ProgressDaoImpl(RoomDatabase db) {
        super(db);
    }
}
