package unnamed;

import androidx.room.RoomDatabase;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase} (abstract, as Room allows); {@link ChannelDaoImpl} is its implementation. */
public abstract class ChannelDao extends RoomDao implements LiveSource {
    protected ChannelDao(RoomDatabase db) {
        super(db);
    }
}
