/*
 * Maps SQLite rows of the content tables to their entity objects and runs raw Room queries for the
 * DAOs in this program. A query runs in one pass: prepare the SQL, apply the query's binding
 * function, step through each row and hand the statement to a reader such as movie or channel. The
 * bind, bindValue and placeholders helpers build those bindings and IN lists;
 * CustomCategoryDaoImpl and Coroutine's relink use them to build their SQL.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the rows of {@code movies}, {@code series}, {@code episodes} and {@code channels} into
 * their entities by column name (as Room's generated DAO code does), for the DAO query methods
 * and their paging sources.
 */
public final class ContentRows {
    private ContentRows() {
    }

    /**
     * A negative column index is treated like SQL NULL and gives null without reading the
     * statement, so a column absent from the result reads as null here.
     */
    private static Long nullableLong(SQLiteStatement st, int i) {
        return i < 0 || st.isNull(i) ? null : st.getLong(i);
    }

    private static Integer nullableInt(SQLiteStatement st, int i) {
        // The cast keeps only the low 32 bits of the stored long, so values outside the int range
        // wrap.
        return i < 0 || st.isNull(i) ? null : (int) st.getLong(i);
    }

    private static Double nullableDouble(SQLiteStatement st, int i) {
        return i < 0 || st.isNull(i) ? null : st.getDouble(i);
    }

    private static String nullableText(SQLiteStatement st, int i) {
        return i < 0 || st.isNull(i) ? null : st.getText(i);
    }

    /** Runs {@code query} (its SQL and bindings) on {@code connection} and reads each row with {@code reader}. */
    public static <T> List<T> query(SQLiteConnection connection, RoomRawQuery query, Function1<SQLiteStatement, T> reader) {
        // The statement is closed in finally, so it is released even when binding, stepping or a
        // reader throws.
        SQLiteStatement st = connection.prepare(query.getSql());
        try {
            // Bindings must be applied before the first step; without them every ? would stay
            // NULL.
            query.getBindingFunction().invoke(st);
            List<T> result = new ArrayList<>();
            // step returns false after the last row, so an empty result gives an empty list rather
            // than null.
            while (st.step()) {
                result.add(reader.invoke(st));
            }
            return result;
        } finally {
            st.close();
        }
    }

    /** The first row of {@code query}, or null. */
    public static <T> T first(SQLiteConnection connection, RoomRawQuery query, Function1<SQLiteStatement, T> reader) {
        // All rows are read before the first is taken, because no LIMIT is added to the query.
        List<T> rows = query(connection, query, reader);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A binding function that binds {@code args} in order (Long, Integer, Double, String or null). */
    public static Function1<SQLiteStatement, Unit> bind(Object... args) {
        return st -> {
            // SQLite parameter indexes start at 1, so args[0] binds to ?1; for bind(5L, "x"), ?1
            // gets 5 and ?2 gets "x".
            for (int i = 0; i < args.length; i++) {
                bindValue(st, i + 1, args[i]);
            }
            return Unit.INSTANCE;
        };
    }

    /** Binds one value at the 1-based {@code index}. */
    public static void bindValue(SQLiteStatement st, int index, Object value) {
        if (value == null) {
            st.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            st.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            st.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            // Booleans are stored as integers: true binds 1 and false binds 0, the encoding
            // channel reads back through its != 0 test.
            st.bindLong(index, ((Boolean) value) ? 1L : 0L);
        } else {
            // Any other type binds as its toString text, so a String goes in unchanged.
            st.bindText(index, value.toString());
        }
    }

    /** "?,?,?" with one placeholder per item (at least one item is expected). */
    public static String placeholders(int count) {
        // A count of 3 gives "?,?,?"; a count of 0 gives an empty string, so the callers in this
        // document pass -1L instead of an empty list.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    public static MovieEntry movie(SQLiteStatement st) {
        // Columns are looked up by name, so the SELECT may list them in any order, as the x.*
        // joins do. Columns read with plain getLong or getText are required; the nullable helpers
        // cover the rest.
        return new MovieEntry(
                st.getLong(mu.v(st, "id")),
                st.getLong(mu.v(st, "sourceId")),
                nullableLong(st, mu.v(st, "categoryId")),
                st.getText(mu.v(st, "name")),
                nullableText(st, mu.v(st, "posterUrl")),
                nullableText(st, mu.v(st, "backdropUrl")),
                nullableInt(st, mu.v(st, "year")),
                nullableDouble(st, mu.v(st, "rating")),
                nullableInt(st, mu.v(st, "durationSecs")),
                nullableText(st, mu.v(st, "plot")),
                st.getText(mu.v(st, "streamUrl")),
                nullableText(st, mu.v(st, "containerExt")),
                nullableText(st, mu.v(st, "remoteId")),
                nullableLong(st, mu.v(st, "addedAt")),
                (int) st.getLong(mu.v(st, "sortOrder")),
                nullableText(st, mu.v(st, "httpHeaders")),
                nullableText(st, mu.v(st, "drmConfig")),
                (int) st.getLong(mu.v(st, "contentHash")),
                nullableText(st, mu.v(st, "canonicalTitle")),
                st.getText(mu.v(st, "titleSignature")),
                nullableInt(st, mu.v(st, "parsedYear")),
                nullableText(st, mu.v(st, "providerLanguage")),
                (int) st.getLong(mu.v(st, "qualityRank")),
                nullableText(st, mu.v(st, "advertisedCapabilities")));
    }

    /**
     * Series rows are read the same way; episodesSyncedAt is read as a required long.
     */
    public static Scope series(SQLiteStatement st) {
        return new Scope(
                st.getLong(mu.v(st, "id")),
                st.getLong(mu.v(st, "sourceId")),
                nullableLong(st, mu.v(st, "categoryId")),
                st.getText(mu.v(st, "name")),
                nullableText(st, mu.v(st, "posterUrl")),
                nullableText(st, mu.v(st, "backdropUrl")),
                nullableInt(st, mu.v(st, "year")),
                nullableDouble(st, mu.v(st, "rating")),
                nullableText(st, mu.v(st, "plot")),
                nullableText(st, mu.v(st, "remoteId")),
                (int) st.getLong(mu.v(st, "sortOrder")),
                (int) st.getLong(mu.v(st, "contentHash")),
                nullableLong(st, mu.v(st, "addedAt")),
                st.getLong(mu.v(st, "episodesSyncedAt")),
                nullableText(st, mu.v(st, "canonicalTitle")),
                st.getText(mu.v(st, "titleSignature")),
                nullableInt(st, mu.v(st, "parsedYear")),
                nullableText(st, mu.v(st, "providerLanguage")),
                (int) st.getLong(mu.v(st, "qualityRank")),
                nullableText(st, mu.v(st, "advertisedCapabilities")));
    }

    /**
     * Episodes are keyed by seriesId; seasonId may be null while season and episode numbers are
     * required.
     */
    public static EpisodeItem episode(SQLiteStatement st) {
        return new EpisodeItem(
                st.getLong(mu.v(st, "id")),
                st.getLong(mu.v(st, "seriesId")),
                nullableLong(st, mu.v(st, "seasonId")),
                (int) st.getLong(mu.v(st, "seasonNumber")),
                (int) st.getLong(mu.v(st, "episodeNumber")),
                nullableText(st, mu.v(st, "name")),
                nullableText(st, mu.v(st, "plot")),
                st.getText(mu.v(st, "streamUrl")),
                nullableInt(st, mu.v(st, "durationSecs")),
                nullableText(st, mu.v(st, "containerExt")),
                nullableText(st, mu.v(st, "remoteId")),
                nullableText(st, mu.v(st, "httpHeaders")),
                nullableText(st, mu.v(st, "drmConfig")));
    }

    /**
     * Channels store catchup as an integer, and any nonzero value reads as true.
     */
    public static CacheRequest channel(SQLiteStatement st) {
        return new CacheRequest(
                st.getLong(mu.v(st, "id")),
                st.getLong(mu.v(st, "sourceId")),
                nullableLong(st, mu.v(st, "categoryId")),
                nullableText(st, mu.v(st, "remoteId")),
                st.getText(mu.v(st, "name")),
                (int) st.getLong(mu.v(st, "number")),
                nullableText(st, mu.v(st, "logoUrl")),
                st.getText(mu.v(st, "streamUrl")),
                nullableText(st, mu.v(st, "epgChannelId")),
                st.getLong(mu.v(st, "catchup")) != 0,
                (int) st.getLong(mu.v(st, "catchupDays")),
                (int) st.getLong(mu.v(st, "sortOrder")),
                nullableText(st, mu.v(st, "httpHeaders")),
                nullableText(st, mu.v(st, "drmConfig")),
                st.getLong(mu.v(st, "addedAt")),
                (int) st.getLong(mu.v(st, "contentHash")));
    }
}
