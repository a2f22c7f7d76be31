package unnamed;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Reads the rows of the guide tables (epg_programmes, epg_channels) in their column order. */
final class EpgRows {
    private EpgRows() {
    }

    /** id, sourceId, epgChannelId, startMs, stopMs, title, description, contentHash. */
    static CachedPage programme(SQLiteStatement statement) {
        return new CachedPage(
            statement.getLong(0),
            statement.getLong(1),
            statement.getText(2),
            statement.getLong(3),
            statement.getLong(4),
            statement.getText(5),
            statement.isNull(6) ? null : statement.getText(6),
            (int) statement.getLong(7));
    }

    /** Steps through every remaining row; the statement is closed afterwards. */
    static List<CachedPage> programmes(SQLiteStatement statement) {
        try {
            ArrayList<CachedPage> rows = new ArrayList<>();
            while (statement.step()) {
                rows.add(programme(statement));
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    /** The first row, or null when there is none; the statement is closed afterwards. */
    static CachedPage firstProgramme(SQLiteStatement statement) {
        try {
            return statement.step() ? programme(statement) : null;
        } finally {
            statement.close();
        }
    }

    /** sourceId, epgChannelId, displayName, iconUrl. */
    static List<EpgChannelEntity> channels(SQLiteStatement statement) {
        try {
            ArrayList<EpgChannelEntity> rows = new ArrayList<>();
            while (statement.step()) {
                rows.add(new EpgChannelEntity(
                    statement.getLong(0),
                    statement.getText(1),
                    statement.isNull(2) ? null : statement.getText(2),
                    statement.isNull(3) ? null : statement.getText(3)));
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    /** The first column of the first row as an int (0 without rows). */
    static int count(SQLiteStatement statement) {
        try {
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    /** Binds the list's numbers from the given 1-based index on; returns the next free index. */
    static int bindLongs(SQLiteStatement statement, int index, List<?> values) {
        for (Object value : values) {
            statement.bindLong(index++, ((Number) value).longValue());
        }
        return index;
    }

    /** Binds the list's texts from the given 1-based index on; returns the next free index. */
    static int bindTexts(SQLiteStatement statement, int index, List<?> values) {
        for (Object value : values) {
            statement.bindText(index++, (String) value);
        }
        return index;
    }
}
