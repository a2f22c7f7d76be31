// Stand-in name for androidx.media3.common.VideoSize (R8-renamed). VideoSize is final, so this wraps
// a real one (field real) and exposes its fields under R8's letters.
package unnamed;

import androidx.media3.common.VideoSize;

public final class i47 {
    public final VideoSize real;
    /** VideoSize.width. */
    public final int a;
    /** VideoSize.height. */
    public final int b;
    /** VideoSize.pixelWidthHeightRatio. */
    public final float c;

    public i47(VideoSize real) {
        this.real = real;
        this.a = real.width;
        this.b = real.height;
        this.c = real.pixelWidthHeightRatio;
    }
}
