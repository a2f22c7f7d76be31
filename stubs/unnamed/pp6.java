// Stand-in name for androidx.media3.common.Tracks.Group (R8-renamed; also TrackGroupInfo). Tracks.Group is final, so this
// wraps a real one (field real) and forwards the renamed members.
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

public final class pp6 {
    public final Tracks.Group real;
    /** Tracks.Group.length. */
    public final int a;
    /** Tracks.Group.length (readable spelling). */
    public final int length;
    /** Tracks.Group.mediaTrackGroup (readable spelling). */
    public final TrackFormatGroup group;
    /** Tracks.Group.trackSelected (readable spelling). */
    public final boolean[] selected;

    public pp6(Tracks.Group real) {
        this.real = real;
        this.a = real.length;
        this.length = real.length;
        this.group = new TrackFormatGroup(real.getMediaTrackGroup());
        this.selected = new boolean[real.length];
        for (int i = 0; i < real.length; i++) {
            this.selected[i] = real.isTrackSelected(i);
        }
    }

    /** Tracks.Group.getTrackFormat(index) (readable spelling). */
    public nv1 formatAt(int index) {
        return b(index);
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
