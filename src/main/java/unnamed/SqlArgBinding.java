package unnamed;

import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the binding functions of the content list queries (live channels, movies, series) that
 * ChannelQueryTask and DeferredAction hand to RoomRawQuery: each binds its values to the SQL's
 * placeholders in the order they appear (a profile id, a context key, the source ids of the
 * {@code IN (...)} list, a category id, the search text). {@code variant} is the number of the
 * query the binding belongs to; the search-text index the callers pass is kept as given, the
 * values are bound one after the other, so the text always follows the list.
 */
public abstract class SqlArgBinding implements Function1<SQLiteStatement, Unit> {
    public final int variant;

    protected SqlArgBinding(int variant) {
        this.variant = variant;
    }

    /** Binds the values of this query, from placeholder 1 on. */
    protected abstract void bindAll(Binder binder);

    @Override
    public final Unit invoke(SQLiteStatement statement) {
        bindAll(new Binder(statement));
        return Unit.INSTANCE;
    }

    /** Binds values to consecutive placeholders, from 1. */
    public static final class Binder {
        final SQLiteStatement statement;
        private int index = 1;

        Binder(SQLiteStatement statement) {
            this.statement = statement;
        }

        public Binder value(Object value) {
            ContentRows.bindValue(statement, index++, value);
            return this;
        }

        public Binder values(List ids) {
            for (Object id : ids) {
                value(id);
            }
            return this;
        }
    }
}
