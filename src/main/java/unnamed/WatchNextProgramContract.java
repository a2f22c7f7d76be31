/*
 * Holds the content URI of the Android TV watch-next program table, along with the column names
 * from BaseColumns.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WatchNextProgramContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://android.media.tv/watch_next_program");
}
