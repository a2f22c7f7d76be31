package unnamed;

import java.util.Locale;

/** The player's time labels: milliseconds as m:ss, or h:mm:ss from one hour up. */
public final class MillisClock2 {
    private MillisClock2() {
    }

    /** A negative time shows as 0:00. The composer is not read (the text depends on the value only). */
    public static String formatPlayerTime(long positionMs, Object composer) {
        long totalSeconds = Math.max(0L, positionMs) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        return hours > 0L
                ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
    }
}
