/*
 * Database callback that receives the open SQLiteConnection as its argument and runs one
 * parameterized statement keyed by profile, media type, context key and item id. It returns Unit
 * after the delete, or a Boolean for the existence check.
 */
package unnamed;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import tv.own.owntv.core.model.MediaType;

/**
 * Runs one statement on the given SQLiteConnection. Mode 0 deletes the matching member row; any other
 * mode checks whether it exists.
 */
public final class CustomCategoryMemberQuery implements CoroutineResumer {
    public final int mode;
    public final String contextKey;
    public final MediaType mediaType;
    public final long profileId;
    public final long itemId;

    public CustomCategoryMemberQuery(long profileId, CustomCategoryDaoImpl customCategoryRepository, MediaType mediaType, String contextKey, long itemId, int mode) {
        this.mode = mode;
        this.profileId = profileId;
        this.mediaType = mediaType;
        this.contextKey = contextKey;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            long profileId = this.profileId;
            MediaType mediaType = this.mediaType;
            String contextKey = this.contextKey;
            long itemId = this.itemId;
            SQLiteConnection appDatabase = (SQLiteConnection) p0;
            switch (this.mode) {
                case 0:
                    // getClass() throws NullPointerException for a null connection before any
                    // statement is prepared.
                    appDatabase.getClass();
                    SQLiteStatement deleteStatement = appDatabase.prepare("DELETE FROM custom_category_members WHERE profileId = ? AND mediaType = ? AND contextKey = ? AND itemId = ?");
                    try {
                        deleteStatement.bindLong(1, profileId);
                        // The media type is bound as the text from MediaTypeConverter.toDbValue,
                        // so rows match only where the column holds that same text.
                        deleteStatement.bindText(2, MediaTypeConverter.toDbValue(mediaType));
                        deleteStatement.bindText(3, contextKey);
                        deleteStatement.bindLong(4, itemId);
                        // One step runs the delete. Matching no rows is not an error, so removing
                        // an absent member still returns Unit.
                        deleteStatement.step();
                    } finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        deleteStatement.close();
                    }
                    return Unit.INSTANCE;
                default:
                    appDatabase.getClass();
                    SQLiteStatement existsStatement = appDatabase.prepare("SELECT EXISTS(SELECT 1 FROM custom_category_members WHERE profileId = ? AND mediaType = ? AND contextKey = ? AND itemId = ?)");
                    try {
                        existsStatement.bindLong(1, profileId);
                        existsStatement.bindText(2, MediaTypeConverter.toDbValue(mediaType));
                        existsStatement.bindText(3, contextKey);
                        existsStatement.bindLong(4, itemId);
                        boolean z = false;
                        // SELECT EXISTS yields one row holding 0 or 1. A non-zero first column
                        // means the member row is present; zero or no row gives false.
                        if (existsStatement.step()) {
                            if (((int) existsStatement.getLong(0)) != 0) {
                                z = true;
                            }
                        }
                        // The value is computed before the finally block closes the statement, so
                        // reading column 0 happens while the statement is still open.
                        return Boolean.valueOf(z);
                    } finally {
                        existsStatement.close();
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, reaches the caller unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept a checked throwable here. At runtime
        // the original object is thrown as is, so no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
