// Stand-in name for androidx.media3.common.Tracks.Group (R8-renamed). Tracks.Group is final, so this
// wraps a real one (field real) and forwards the renamed members.
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

public final class pp6 {
    public final Tracks.Group real;
    /** Tracks.Group.length. */
    public final int a;

    public pp6(Tracks.Group real) {
        this.real = real;
        this.a = real.length;
    }

    /** Tracks.Group.getMediaTrackGroup(). */
    public TrackGroup a() {
        return real.getMediaTrackGroup();
    }

    /** Tracks.Group.getTrackFormat(index). */
    public nv1 b(int index) {
        return new nv1(real.getTrackFormat(index));
    }

    /** Tracks.Group.getType(). */
    public int c() {
        return real.getType();
    }

    /** Tracks.Group.isTrackSelected(index). */
    public boolean d(int index) {
        return real.isTrackSelected(index);
    }

    /** Tracks.Group.isTrackSupported(index). */
    public boolean e(int index) {
        return real.isTrackSupported(index);
    }
}
