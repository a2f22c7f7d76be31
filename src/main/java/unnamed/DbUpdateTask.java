/*
 * Runs one single-column UPDATE on a SQLite connection, chosen by taskKind: 0 sets
 * profiles.avatarId, 1 sets sources.maxConnections, and any other kind sets
 * sources.livePrerollSecs. The value and the row id come from the constructor, while invoke
 * receives the connection. It binds the value and then the id, steps the statement once and
 * returns Unit. Any throwable from preparing, binding or stepping is rethrown unchanged.
 */
package unnamed;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DbUpdateTask implements CoroutineResumer {

    public final int taskKind;
    public final int value;
    public final long id;
    public DbUpdateTask(long id, int value, int taskKind) {
        this.taskKind = taskKind;
        this.value = value;
        this.id = id;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            int taskKind = this.taskKind;
            Unit unit = Unit.INSTANCE;
            long id = this.id;
            int value = this.value;
            SQLiteConnection db = (SQLiteConnection)input;
            switch (taskKind) {
                case 0: {
                        // A null connection throws a NullPointerException here, before any
                        // statement is prepared.
                        db.getClass();
                        SQLiteStatement statement = db.prepare(
                                "UPDATE profiles SET avatarId = ? WHERE id = ?"
                        );
                        // The int is widened to long because bindLong is the binder used; e.g.
                        // value 5 binds as 5L.
                        long valueArg = value;
                        try {
                            // Placeholders are 1-based: index 1 is the new column value and index
                            // 2 is the row id in the WHERE clause.
                            statement.bindLong(1, valueArg);
                            statement.bindLong(2, id);
                            statement.step();
                        } finally {
                            // Closing in finally releases the statement even when binding or
                            // stepping throws.
                            statement.close();
                        }
                        return unit;
                    }
                case 1: {
                        db.getClass();
                        SQLiteStatement statement = db.prepare(
                                "UPDATE sources SET maxConnections = ? WHERE id = ?"
                        );
                        long valueArg = value;
                        try {
                            statement.bindLong(1, valueArg);
                            statement.bindLong(2, id);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Every taskKind other than 0 and 1, negative values included, lands in this
                // branch.
                default: {
                        db.getClass();
                        SQLiteStatement statement = db.prepare(
                                "UPDATE sources SET livePrerollSecs = ? WHERE id = ?"
                        );
                        long valueArg = value;
                        try {
                            statement.bindLong(1, valueArg);
                            statement.bindLong(2, id);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
            }
        } catch (Throwable throwable) {
            // The original throwable propagates with its own type, not wrapped in another
            // exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
