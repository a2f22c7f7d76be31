// Stand-in name for androidx.media3.exoplayer.source.TrackGroupArray (R8-renamed). TrackGroupArray is
// final, so this wraps a real one (field real).
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;

public final class ap6 {
    /** TrackGroupArray.EMPTY. */
    public static final ap6 EMPTY = new ap6(TrackGroupArray.EMPTY);

    public final TrackGroupArray real;
    /** TrackGroupArray.length. */
    public final int a;

    public ap6(TrackGroupArray real) {
        this.real = real;
        this.a = real.length;
    }

    /** TrackGroupArray.get(index). */
    public TrackGroup get(int index) {
        return real.get(index);
    }

    /** TrackGroupArray.indexOf(group). */
    public int indexOf(TrackGroup group) {
        return real.indexOf(group);
    }
}
