package unnamed;

import android.os.Process;

/**
 * The time the app process started, on the elapsedRealtime clock (ProfileLoadLogger logs
 * "profiles-loaded @Nms" from it). Taken from Android's record of the process start; negative
 * means unknown (no log line).
 */
public final class StartupTiming {
    public static volatile long processStartMs = Process.getStartElapsedRealtime();

    private StartupTiming() {
    }
}
