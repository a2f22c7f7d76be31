// Stand-in name for androidx.media3.exoplayer.source.MediaLoadData (R8-renamed). MediaLoadData is
// final, so this wraps a real one (field real) and exposes its fields under R8's letters.
package unnamed;

import androidx.media3.exoplayer.source.MediaLoadData;

public final class gk3 {
    public final MediaLoadData real;
    /** MediaLoadData.dataType. */
    public final int a;
    /** MediaLoadData.trackType. */
    public final int b;

    public gk3(MediaLoadData real) {
        this.real = real;
        this.a = real.dataType;
        this.b = real.trackType;
    }
}
