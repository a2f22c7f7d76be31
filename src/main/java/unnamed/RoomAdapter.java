/*
 * The mode picks both the INSERT text and how an entity's fields are bound to it. The public
 * bind(connection, entities) passes the rows to Room's insert, which prepares createQuery's
 * statement and calls bind(statement, entity) for each row. The mode's entity type and placeholder
 * order must therefore match its SQL.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Room insert adapters of the guide tables: mode 6 writes EpgChannelEntity rows into
 * epg_channels (a channel listed again replaces the old row), mode 7 writes CachedPage rows into
 * epg_programmes (id 0 lets SQLite pick the id).
 */
public final class RoomAdapter extends EntityInsertAdapter<Object> {
    public final int mode;

    public RoomAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    protected String createQuery() {
        // Modes other than 6 and 7 have no query and throw here, as bind does below.
        switch (mode) {
            case 6:
                return "INSERT OR REPLACE INTO `epg_channels` (`sourceId`,`epgChannelId`,`displayName`,`iconUrl`) VALUES (?,?,?,?)";
            case 7:
                // A nonzero id such as 5 is kept, so OR REPLACE overwrites the programme already
                // stored under id 5.
                return "INSERT OR REPLACE INTO `epg_programmes` (`id`,`sourceId`,`epgChannelId`,`startMs`,`stopMs`,`title`,`description`,`contentHash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                throw new IllegalStateException("RoomAdapter mode " + mode);
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        switch (mode) {
            case 6: {
                // In mode 6 every entity must be an EpgChannelEntity; anything else fails this
                // cast.
                EpgChannelEntity channel = (EpgChannelEntity) entity;
                statement.bindLong(1, channel.getSourceId());
                statement.bindText(2, channel.getEpgChannelId());
                // Display name and icon URL may be absent; an absent one is bound as SQL NULL.
                bindNullable(statement, 3, channel.getDisplayName());
                bindNullable(statement, 4, channel.getIconUrl());
                return;
            }
            case 7: {
                CachedPage programme = (CachedPage) entity;
                // Indexes 1 to 8 follow the column order of the mode 7 query, starting with the
                // id.
                statement.bindLong(1, programme.getId());
                statement.bindLong(2, programme.getSourceId());
                statement.bindText(3, programme.getEpgChannelId());
                statement.bindLong(4, programme.getStartMs());
                statement.bindLong(5, programme.getStopMs());
                statement.bindText(6, programme.getTitle());
                bindNullable(statement, 7, programme.getDescription());
                statement.bindLong(8, programme.getContentHash());
                return;
            }
            default:
                throw new IllegalStateException("RoomAdapter mode " + mode);
        }
    }

    /** Inserts the rows on the connection (R8's name of EntityInsertAdapter.insert, as DispatchListAction calls it). */
    public final void bind(SQLiteConnection connection, Iterable<?> entities) {
        // The elements are passed on unchecked; each one's type is checked only when bind casts
        // it.
        insert(connection, (Iterable<Object>) entities);
    }

    private static void bindNullable(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
