package tv.own.owntv.core.database;

import androidx.room.RoomDatabase;

import unnamed.Scheduler;

/**
 * DAO of {@link OwnTVDatabase}; holds the database its queries run on. Koin binds it as
 * {@link Scheduler}, the type its users ask for.
 */
public class ProfileDaoImpl extends RoomDao implements Scheduler {
    public ProfileDaoImpl(RoomDatabase db) {
        super(db);
    }
}
