package tv.own.owntv.core.database;

import androidx.room.RoomDatabase;

/** DAO of {@link OwnTVDatabase}; holds the database its queries run on. */
public class ProfileDaoImpl extends RoomDao {
    public ProfileDaoImpl(RoomDatabase db) {
        super(db);
    }
}
