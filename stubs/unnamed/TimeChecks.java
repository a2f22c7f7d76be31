// Stand-in name for okhttp3.internal.Util.checkDuration (R8-renamed, specialized for seconds); hands on to okhttp.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeChecks {
    private TimeChecks() {
    }

    /** okhttp3.internal.Util.checkDuration(name, duration, TimeUnit.SECONDS): the duration in milliseconds. */
    public static int checkDuration(long duration, String name) {
        return okhttp3.internal.Util.checkDuration(name, duration, TimeUnit.SECONDS);
    }
}
