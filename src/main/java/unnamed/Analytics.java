package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's usage events (Koin singleton, built with the android context). Events go to the
 * device log under the tag "Analytics".
 */
public final class Analytics implements SourceRepository {
    private static final String TAG = "Analytics";

    public final Context context;

    public Analytics(Context context) {
        this.context = context;
    }

    /** Records one named event, such as "fresh_add" after a first sync of a new source. */
    @Override
    public final void logEvent(String name) {
        name.getClass();
        Log.i(TAG, "event=" + name);
    }

    /** Records the content types of a source that were left for later (SyncManager's "add_remainder"). */
    @Override
    public final void logSelection(long sourceId, String event, ContentSelection selection, boolean notify) {
        event.getClass();
        selection.getClass();
        Log.i(TAG, "event=" + event + " sourceId=" + sourceId + " live=" + selection.live + " movies=" + selection.movies
                + " series=" + selection.series + (notify ? " notify" : ""));
    }
}
