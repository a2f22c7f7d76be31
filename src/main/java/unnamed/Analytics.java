package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's usage events (Koin singleton, built with the android context). Events go to the
 * device log under the tag "Analytics".
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    public final Context context;

    public Analytics(Context context) {
        this.context = context;
    }

    /** Records one named event, such as "fresh_add" after a first sync of a new source. */
    public final void logEvent(String name) {
        name.getClass();
        Log.i(TAG, "event=" + name);
    }
}
