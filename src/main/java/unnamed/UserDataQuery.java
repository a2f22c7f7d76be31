/*
 * Runs one fixed SQL statement on the SQLiteConnection passed to a. The kind chooses it: favorite
 * existence check (0), favorite delete (1), watchedAt lookup (2), watch history delete (3), single
 * progress row (4), and for any other kind, every episode progress row of a series. Each branch
 * prepares its statement, binds profileId first, reads or executes, and closes the statement in
 * finally. Any throwable, checked or not, leaves a unwrapped through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import tv.own.owntv.core.model.MediaType;

public final class UserDataQuery implements CoroutineResumer
{
    public final int kind;
    /**
     * Bound as parameter 1 in every query.
     */
    public final long profileId;
    // The item id, or the series id for the episode progress query.
    public final long itemId;
    /**
     * A MediaType for kinds 0 to 4, and a ProgressDaoImpl for the series form.
     */
    public final Object argument;
    
    /**
     * The second parameter is ignored. This form needs a kind from 0 to 4, because higher kinds
     * cast argument to ProgressDaoImpl and would throw ClassCastException.
     */
    public UserDataQuery(final long profileId, final Object o, final MediaType mediaType, final long itemId, final int kind) {
        super();
        this.kind = kind;
        this.profileId = profileId;
        this.argument = mediaType;
        this.itemId = itemId;
    }
    
    /**
     * Fixes kind 5, which is handled by the default branch of a.
     */
    public UserDataQuery(final long profileId, final long seriesId, final ProgressDaoImpl query) {
        super();
        this.kind = 5;
        this.profileId = profileId;
        this.itemId = seriesId;
        this.argument = query;
    }
    
    @Override
    public final Object a(final Object o) {
        // The casts, null checks and statement work all run inside this try, so their exceptions
        // reach the catch below unchanged.
        try {
            switch (this.kind) {
                // Handles kind 5 and any other kind above 4. argument must be a ProgressDaoImpl.
                default: {
                    final ProgressDaoImpl seriesEpisodeQuery = (ProgressDaoImpl)this.argument;
                    final SQLiteConnection appDatabase = (SQLiteConnection)o;
                    // Serves as a null check on the connection. Every branch repeats it before
                    // preparing its statement.
                    appDatabase.getClass();
                    // mediaType is a literal here, so only two parameters are bound: profileId at
                    // 1 and the series id at 2. The subquery limits rows to episodes whose
                    // seriesId matches.
                    final SQLiteStatement statement = appDatabase.prepare("SELECT * FROM playback_progress WHERE profileId = ? AND mediaType = 'EPISODE' AND itemId IN (SELECT id FROM episodes WHERE seriesId = ?)");
                    try {
                        statement.bindLong(1, this.profileId);
                        statement.bindLong(2, this.itemId);
                        // Column indexes are looked up by name through CursorColumns.v once,
                        // before stepping, and reused for every row.
                        final int idIndex = CursorColumns.v(statement, "id");
                        final int profileIdIndex = CursorColumns.v(statement, "profileId");
                        final int mediaTypeIndex = CursorColumns.v(statement, "mediaType");
                        final int itemIdIndex = CursorColumns.v(statement, "itemId");
                        final int positionIndex = CursorColumns.v(statement, "positionMs");
                        final int durationIndex = CursorColumns.v(statement, "durationMs");
                        final int updatedAtIndex = CursorColumns.v(statement, "updatedAt");
                        final ArrayList list = new ArrayList();
                        // Each step yields one row. With no matching rows the loop never runs, and
                        // an empty list is returned, not null.
                        while (statement.step()) {
                            final long id = statement.getLong(idIndex);
                            final long rowProfileId = statement.getLong(profileIdIndex);
                            final String mediaTypeName = statement.getText(mediaTypeIndex);
                            final MediaTypeConverter converter = seriesEpisodeQuery.c;
                            // The stored mediaType text goes through MediaTypeConverter.x before
                            // the ProgressEntity is built.
                            list.add(new ProgressEntity(id, rowProfileId, MediaTypeConverter.x(mediaTypeName), statement.getLong(itemIdIndex), statement.getLong(positionIndex), statement.getLong(durationIndex), statement.getLong(updatedAtIndex)));
                        }
                        return list;
                    }
                    finally {
                        // Runs on success and on failure alike, so the statement is closed even
                        // when a read throws.
                        statement.close();
                    }
                }
                // Binds profileId, the MediaType text from MediaTypeConverter.t, and itemId, in
                // that order. The same order is used for kinds 0 to 3.
                case 4: {
                    final MediaType mediaType = (MediaType)this.argument;
                    final SQLiteConnection appDatabase2 = (SQLiteConnection)o;
                    appDatabase2.getClass();
                    final SQLiteStatement statement2 = appDatabase2.prepare("SELECT * FROM playback_progress WHERE profileId = ? AND mediaType = ? AND itemId = ?");
                    try {
                        statement2.bindLong(1, this.profileId);
                        statement2.bindText(2, MediaTypeConverter.t(mediaType));
                        statement2.bindLong(3, this.itemId);
                        final int idIndex = CursorColumns.v(statement2, "id");
                        final int profileIdIndex = CursorColumns.v(statement2, "profileId");
                        final int mediaTypeIndex = CursorColumns.v(statement2, "mediaType");
                        final int itemIdIndex = CursorColumns.v(statement2, "itemId");
                        final int positionIndex = CursorColumns.v(statement2, "positionMs");
                        final int durationIndex = CursorColumns.v(statement2, "durationMs");
                        final int updatedAtIndex = CursorColumns.v(statement2, "updatedAt");
                        ProgressEntity playbackProgressEntity;
                        // Only the first row is read. With no match the result is null.
                        if (statement2.step()) {
                            playbackProgressEntity = new ProgressEntity(statement2.getLong(idIndex), statement2.getLong(profileIdIndex), MediaTypeConverter.x(statement2.getText(mediaTypeIndex)), statement2.getLong(itemIdIndex), statement2.getLong(positionIndex), statement2.getLong(durationIndex), statement2.getLong(updatedAtIndex));
                        }
                        else {
                            playbackProgressEntity = null;
                        }
                        return playbackProgressEntity;
                    }
                    finally {
                        statement2.close();
                    }
                }
                // Deletes the watch history entry for this profile, type and item.
                case 3: {
                    final MediaType mediaType2 = (MediaType)this.argument;
                    final SQLiteConnection appDatabase3 = (SQLiteConnection)o;
                    appDatabase3.getClass();
                    final SQLiteStatement statement3 = appDatabase3.prepare("DELETE FROM watch_history WHERE profileId = ? AND mediaType = ? AND itemId = ?");
                    try {
                        statement3.bindLong(1, this.profileId);
                        statement3.bindText(2, MediaTypeConverter.t(mediaType2));
                        statement3.bindLong(3, this.itemId);
                        // A single step runs the delete. Unit is returned whether or not a row
                        // matched.
                        statement3.step();
                    }
                    finally {
                        statement3.close();
                    }
                    return Unit.INSTANCE;
                }
                // Returns a boxed Long, or null.
                case 2: {
                    final MediaType mediaType3 = (MediaType)this.argument;
                    final SQLiteConnection appDatabase4 = (SQLiteConnection)o;
                    appDatabase4.getClass();
                    final SQLiteStatement statement4 = appDatabase4.prepare("SELECT watchedAt FROM watch_history WHERE profileId = ? AND mediaType = ? AND itemId = ?");
                    try {
                        statement4.bindLong(1, this.profileId);
                        statement4.bindText(2, MediaTypeConverter.t(mediaType3));
                        statement4.bindLong(3, this.itemId);
                        Long value;
                        // Returns null both when no row exists and when watchedAt is SQL NULL.
                        // Index 0 is the only selected column.
                        if (statement4.step() && !statement4.isNull(0)) {
                            value = statement4.getLong(0);
                        }
                        else {
                            value = null;
                        }
                        return value;
                    }
                    finally {
                        statement4.close();
                    }
                }
                // Deletes the favorite for this profile, type and item.
                case 1: {
                    final MediaType mediaType4 = (MediaType)this.argument;
                    final SQLiteConnection appDatabase5 = (SQLiteConnection)o;
                    appDatabase5.getClass();
                    final SQLiteStatement statement5 = appDatabase5.prepare("DELETE FROM favorites WHERE profileId = ? AND mediaType = ? AND itemId = ?");
                    try {
                        statement5.bindLong(1, this.profileId);
                        statement5.bindText(2, MediaTypeConverter.t(mediaType4));
                        statement5.bindLong(3, this.itemId);
                        // A single step runs the delete. Unit is returned whether or not a row
                        // matched.
                        statement5.step();
                    }
                    finally {
                        statement5.close();
                    }
                    return Unit.INSTANCE;
                }
                // Returns a boxed Boolean.
                case 0: {
                    final MediaType mediaType5 = (MediaType)this.argument;
                    final SQLiteConnection appDatabase6 = (SQLiteConnection)o;
                    appDatabase6.getClass();
                    final SQLiteStatement statement6 = appDatabase6.prepare("SELECT EXISTS(SELECT 1 FROM favorites WHERE profileId = ? AND mediaType = ? AND itemId = ?)");
                    try {
                        statement6.bindLong(1, this.profileId);
                        statement6.bindText(2, MediaTypeConverter.t(mediaType5));
                        statement6.bindLong(3, this.itemId);
                        // EXISTS returns one row holding 0 or 1. Any nonzero value gives true, and
                        // a missing row gives false.
                        if (statement6.step() && (int)statement6.getLong(0) != 0) {
                            return true;
                        }
                        return false;
                    }
                    finally {
                        statement6.close();
                    }
                }
            }
        }
        catch (final Throwable thrown) {
            // sneakyThrow always throws, so this throw never completes. It only lets the method
            // end without a return value under Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass as if unchecked. At the call site T is
        // inferred as RuntimeException.
        throw (T)thrown;
    }
}
