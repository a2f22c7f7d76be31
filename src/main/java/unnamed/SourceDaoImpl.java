package unnamed;

import androidx.room.RoomDatabase;

/** The implementation of {@link SourceDao}, as Room names it in this app. */
public class SourceDaoImpl extends SourceDao {
    public SourceDaoImpl(RoomDatabase db) {
        super(db);
    }
}
