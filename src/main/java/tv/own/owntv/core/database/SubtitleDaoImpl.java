package tv.own.owntv.core.database;

import androidx.room.RoomDatabase;

/** DAO of {@link OwnTVDatabase}; holds the database its queries run on. */
public class SubtitleDaoImpl extends RoomDao {
    public SubtitleDaoImpl(RoomDatabase db) {
        super(db);
    }
}
