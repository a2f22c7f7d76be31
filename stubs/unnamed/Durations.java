// Stand-in name for okhttp3.internal.Util.checkDuration (R8-renamed, the unit folded in as
// seconds); hands on to okhttp's real function.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class Durations {
    private Durations() {
    }

    /** okhttp3.internal.Util.checkDuration(name, seconds, SECONDS): the duration in ms, checked. */
    public static int check(long seconds, String name) {
        return okhttp3.internal.Util.checkDuration(name, seconds, TimeUnit.SECONDS);
    }
}
