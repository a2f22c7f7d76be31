/*
 * Immutable record of one chunk's start time, bitrate, per-sample sizes, dimensions, duration,
 * index and format, set once by the constructor; sizes keeps the caller's array reference.
 */
package unnamed;

public final class ChunkInfo {
    public final int bitrate;
    public final int duration;
    public final int ext;
    public final nv1 format;
    public final int height;
    public final int index;
    public final int[] sizes;
    public final int startTime;
    public final int width;

    public ChunkInfo(int i, int i2, int[] iArr, int i3, int i4, int i5, int i6, int i7, nv1 trackFormat) {
        this.startTime = i;
        this.bitrate = i2;
        this.sizes = iArr;
        this.width = i3;
        this.height = i4;
        this.duration = i5;
        this.ext = i6;
        this.index = i7;
        this.format = trackFormat;
    }
}
