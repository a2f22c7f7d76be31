/*
 * Deletes the rows for one profile, media type and item whose timestamp is at or before a cutoff.
 * Mode 0 deletes from watch_history, and any other mode deletes from playback_progress. invoke
 * takes an open SQLite connection as its argument, binds the four values in order, steps the
 * statement once and returns the change count as a boxed int. Each statement is closed in a
 * finally block even when binding or stepping throws. Any throwable then reaches the caller
 * unwrapped.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import tv.own.owntv.core.model.MediaType;

public final class PlaybackHistoryPruner implements CoroutineResumer {
    public final int mode;
    public final long profileId;
    public final MediaType mediaType;
    public final long itemId;
    public final long cutoff;

    /**
     * The second argument is not stored. Only mode 0 selects the watch history table.
     */
    public PlaybackHistoryPruner(final long profileId, final Object o, final MediaType mediaType, final long itemId, final long cutoff, final int mode) {
        this.mode = mode;
        this.profileId = profileId;
        this.mediaType = mediaType;
        this.itemId = itemId;
        this.cutoff = cutoff;
    }

    @Override
    public final Object invoke(final Object o) {
        try {
            final int mode = this.mode;
            final long cutoff = this.cutoff;
            final long itemId = this.itemId;
            final MediaType mediaType = this.mediaType;
            final long profileId = this.profileId;
            final SQLiteConnection appDatabase = (SQLiteConnection)o;
            switch (mode) {
                case 0: {
                    final SQLiteStatement compileStatement = appDatabase.prepare("DELETE FROM watch_history WHERE profileId = ? AND mediaType = ? AND itemId = ? AND watchedAt <= ?");
                    int countChanges;
                    try {
                        compileStatement.bindLong(1, profileId);
                        // The media type is bound as the text form from the converter, so it has
                        // to match the form stored in the column.
                        compileStatement.bindText(2, MediaTypeConverter.fromMediaType(mediaType));
                        compileStatement.bindLong(3, itemId);
                        // The comparison is inclusive: a row whose timestamp equals the cutoff is
                        // deleted too.
                        compileStatement.bindLong(4, cutoff);
                        compileStatement.step();
                        // The count is read on the same connection right after the step, so it
                        // reflects this delete; a count of 0 means no row matched.
                        countChanges = ActionResult.countChanges(appDatabase);
                    }
                    finally {
                        compileStatement.close();
                    }
                    return countChanges;
                }
                default: {
                    // Same binding order as the watch history delete, but this one tests
                    // updatedAt.
                    final SQLiteStatement compileStatement2 = appDatabase.prepare("DELETE FROM playback_progress WHERE profileId = ? AND mediaType = ? AND itemId = ? AND updatedAt <= ?");
                    int countChanges2;
                    try {
                        compileStatement2.bindLong(1, profileId);
                        compileStatement2.bindText(2, MediaTypeConverter.fromMediaType(mediaType));
                        compileStatement2.bindLong(3, itemId);
                        compileStatement2.bindLong(4, cutoff);
                        compileStatement2.step();
                        countChanges2 = ActionResult.countChanges(appDatabase);
                    }
                    finally {
                        compileStatement2.close();
                    }
                    return countChanges2;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
