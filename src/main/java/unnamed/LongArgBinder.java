package unnamed;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Room binding function of the movie and series category queries: binds the category id to
 * both placeholders of the two-way category match ({@code categoryId = ? OR ... pm.categoryId = ?}).
 * {@code variant} is the number of the merged lambda.
 */
public final class LongArgBinder implements Function1<SQLiteStatement, Unit> {
    public final long categoryId;
    public final int variant;

    public LongArgBinder(long categoryId, int variant) {
        this.categoryId = categoryId;
        this.variant = variant;
    }

    @Override
    public Unit invoke(SQLiteStatement statement) {
        statement.bindLong(1, categoryId);
        statement.bindLong(2, categoryId);
        return Unit.INSTANCE;
    }
}
