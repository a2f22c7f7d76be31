// Stand-in name for androidx.media3.exoplayer.source.LoadEventInfo (R8-renamed). LoadEventInfo is
// final, so this wraps a real one (field real) and exposes its fields under R8's letters.
package unnamed;

import android.net.Uri;
import androidx.media3.exoplayer.source.LoadEventInfo;

public final class o43 {
    public final LoadEventInfo real;
    /** LoadEventInfo.loadTaskId. */
    public final long a;
    /** LoadEventInfo.uri. */
    public final Uri c;
    /** LoadEventInfo.elapsedRealtimeMs. */
    public final long e;
    /** LoadEventInfo.loadDurationMs. */
    public final long f;
    /** LoadEventInfo.bytesLoaded. */
    public final long g;

    public o43(LoadEventInfo real) {
        this.real = real;
        this.a = real.loadTaskId;
        this.c = real.uri;
        this.e = real.elapsedRealtimeMs;
        this.f = real.loadDurationMs;
        this.g = real.bytesLoaded;
    }
}
