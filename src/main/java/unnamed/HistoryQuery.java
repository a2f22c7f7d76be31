/*
 * Runs a parameterised SQL query on the given SQLiteConnection and maps each result row to a
 * CachedPage. The list arguments fill the first placeholders. Three time values and a fixed
 * constant fill the next four. Once prepared, the statement is closed whether reading succeeds or
 * fails, and any failure is rethrown as the original Throwable.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HistoryQuery implements CoroutineResumer {
    public final List args;
    public final int argCount;
    public final long endTime;
    public final long sinceTime;
    public final long startTime;
    public final String sql;

    /**
     * argCount has to equal the size of list, because it places the time placeholders directly
     * after the list values.
     */
    public HistoryQuery(String str, List list, int i, long j, long j2, long j3) {
        this.sql = str;
        this.args = list;
        this.argCount = i;
        this.startTime = j;
        this.endTime = j2;
        this.sinceTime = j3;
    }

    @Override
    public final Object invoke(final Object obj) {
        try {
            SQLiteConnection appDatabase = (SQLiteConnection) obj;
            appDatabase.getClass();
            final SQLiteStatement statement = appDatabase.prepare(this.sql);
            ArrayList arrayList;
            try {
                Iterator it = this.args.iterator();
                // SQLite parameter indexes start at 1.
                int i2 = 1;
                while (it.hasNext()) {
                    statement.bindLong(i2, ((Number) it.next()).longValue());
                    i2++;
                }
                // Remaining parameters follow the list arguments
                statement.bindLong(this.argCount + 1, this.startTime);
                statement.bindLong(this.argCount + 2, this.endTime);
                statement.bindLong(this.argCount + 3, this.sinceTime);
                // With three list arguments, the list values bind to 1 to 3, startTime to 4,
                // endTime to 5, sinceTime to 6 and 1000 to 7.
                statement.bindLong(this.argCount + 4, 1000L);
                arrayList = new ArrayList();
                while (statement.step()) {
                    long j = statement.getLong(0);
                    long j2 = statement.getLong(1);
                    String text = statement.getText(2);
                    long j3 = statement.getLong(3);
                    long j4 = statement.getLong(4);
                    String text2 = statement.getText(5);
                    // Column 6 may be NULL and then maps to a null string; column 7 is read as a
                    // long and narrowed to int.
                    String text3 = statement.isNull(6) ? null : statement.getText(6);
                    arrayList.add(new CachedPage(j, j2, text, j3, j4, text2, text3, (int) statement.getLong(7)));
                }
            } finally {
                statement.close();
            }
            return arrayList;
        } catch (Throwable th) {
            // sneakyThrow lets a checked exception leave invoke without wrapping, so callers see
            // the original Throwable.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
