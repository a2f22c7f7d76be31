package unnamed;

import androidx.room.RoomDatabase;

/** The implementation of {@link ChannelDao}, as Room names it in this app. */
public class ChannelDaoImpl extends ChannelDao {
    public ChannelDaoImpl(RoomDatabase db) {
        super(db);
    }
}
