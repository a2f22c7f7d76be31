// Stand-in name for androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime (R8-renamed).
// EventTime is final, so this wraps a real one (field real).
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class v6 {
    public final AnalyticsListener.EventTime real;
    /** EventTime.realtimeMs. */
    public final long a;

    public v6(AnalyticsListener.EventTime real) {
        this.real = real;
        this.a = real.realtimeMs;
    }
}
