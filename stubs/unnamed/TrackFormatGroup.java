// Stand-in name for androidx.media3.common.TrackGroup (R8-renamed). TrackGroup is final, so this
// wraps a real one (field real) and exposes its fields under the files' spellings.
package unnamed;

import androidx.media3.common.TrackGroup;

public final class TrackFormatGroup {
    public final TrackGroup real;
    /** TrackGroup.id. */
    public final String id;
    /** TrackGroup.length. */
    public final int length;
    /** TrackGroup.type. */
    public final int trackType;
    /** TrackGroup's formats. */
    public final nv1[] formats;

    public TrackFormatGroup(TrackGroup real) {
        this.real = real;
        this.id = real.id;
        this.length = real.length;
        this.trackType = real.type;
        this.formats = new nv1[real.length];
        for (int i = 0; i < real.length; i++) {
            this.formats[i] = new nv1(real.getFormat(i));
        }
    }

    /** TrackGroup.indexOf(format). */
    public int indexOf(nv1 format) {
        for (int i = 0; i < formats.length; i++) {
            if (formats[i] == format || formats[i].real == format.real) {
                return i;
            }
        }
        return -1;
    }
}
