package tv.own.owntv.core.database;

import androidx.room.RoomDatabase;

/**
 * What every DAO implementation of {@link OwnTVDatabase} holds: the database that its queries run on.
 * The callers read it under two names, {@code db} and {@code database}; both are the same object.
 */
public abstract class RoomDao {
    public final RoomDatabase db;
    public final RoomDatabase database;

    protected RoomDao(RoomDatabase db) {
        db.getClass();
        this.db = db;
        this.database = db;
    }
}
