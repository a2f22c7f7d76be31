/*
 * Abstract qi3 subclass that keeps the clipped start and end times as v and w, plus an int array y
 * read by c.
 */
package unnamed;

public abstract class gr extends qi3 {
    public final long w;

    public final long v;

    public mi2 x;

    public int[] y;

    public gr(androidx.media3.datasource.DataSource source, ts0 spec, nv1 format, int reason, Object data, long startTime, long endTime, long clippedStartTime,
        long clippedEndTime, long chunkIndex) {
        super(source, spec, format, reason, data, startTime, endTime, chunkIndex, null);
        this.v = clippedStartTime;
        this.w = clippedEndTime;
    }

    public final int c(int index) {
        int[] values = this.y;
        // Throws NullPointerException while y is unset, and ArrayIndexOutOfBoundsException for an
        // out-of-range index.
        values.getClass();
        return values[index];
    }
}
