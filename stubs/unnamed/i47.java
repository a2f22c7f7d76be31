// Stand-in name for androidx.media3.common.VideoSize (R8-renamed). VideoSize is final, so this wraps
// a real one (field real) and exposes its fields under R8's letters (also FrameSize).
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
    /** VideoSize.width (readable spelling). */
    public final int width;
    /** VideoSize.height (readable spelling). */
    public final int height;
    /** VideoSize.pixelWidthHeightRatio (readable spelling). */
    public final float pixelRatio;

    public i47(VideoSize real) {
        this.real = real;
        this.a = real.width;
        this.b = real.height;
        this.c = real.pixelWidthHeightRatio;
        this.width = real.width;
        this.height = real.height;
        this.pixelRatio = real.pixelWidthHeightRatio;
    }
}
