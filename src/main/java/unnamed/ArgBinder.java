package unnamed;

import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Room binding function of the channel list queries (R8 merged several into one class):
 * {@code (variant, ids)} binds the source ids of an {@code IN (...)} list from the first
 * placeholder on; {@code (categoryId, variant)} binds the category id to both placeholders of the
 * two-way category match ({@code categoryId = ? OR ... pm.categoryId = ?}).
 */
public final class ArgBinder implements Function1<SQLiteStatement, Unit> {
    public final int variant;
    public final List ids;
    public final long categoryId;

    public ArgBinder(int variant, List ids) {
        this.variant = variant;
        this.ids = ids;
        this.categoryId = 0L;
    }

    public ArgBinder(long categoryId, int variant) {
        this.variant = variant;
        this.ids = null;
        this.categoryId = categoryId;
    }

    @Override
    public Unit invoke(SQLiteStatement statement) {
        if (ids != null) {
            int index = 1;
            for (Object id : ids) {
                statement.bindLong(index++, ((Number) id).longValue());
            }
        } else {
            statement.bindLong(1, categoryId);
            statement.bindLong(2, categoryId);
        }
        return Unit.INSTANCE;
    }
}
