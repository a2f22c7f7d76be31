package unnamed;

import android.util.Log;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's debug trace: when enabled, lines go to logcat and to a ring of the last 500 lines
 * that the diagnostics screen and reports read. Callers check [enabled] before building costly
 * lines.
 */
public final class DebugLog {
    private static final String TAG = "OwnTV-Debug";
    private static final int MAX_LINES = 500;
    private static final ArrayDeque<String> lines = new ArrayDeque<>();
    public static volatile boolean enabled;

    private DebugLog() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
        if (!on) {
            synchronized (lines) {
                lines.clear();
            }
        }
    }

    public static void log(String line) {
        if (!enabled) {
            return;
        }
        Log.d(TAG, line);
        synchronized (lines) {
            if (lines.size() >= MAX_LINES) {
                lines.removeFirst();
            }
            lines.addLast(System.currentTimeMillis() + " " + line);
        }
    }

    public static List<String> tail() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }
}
