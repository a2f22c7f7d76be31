package tv.own.owntv.core.database;

import androidx.room.RoomDatabase;

/** DAO of {@link OwnTVDatabase}; holds the database its queries run on. */
public class PlaybackPrefsDaoImpl extends RoomDao {
    public PlaybackPrefsDaoImpl(RoomDatabase db) {
        super(db);
    }
}
