// Stand-in name for androidx.media3.common.Tracks (R8-renamed; also TrackSet, MediaSourceInfo). Tracks is final, so this wraps a real
// one (field real); a() gives its groups as an immutable list of Tracks.Group stand-ins.
package unnamed;

import androidx.media3.common.Tracks;
import java.util.List;

public final class qp6 {
    public final Tracks real;
    /** Tracks.groups (readable spelling). */
    public final vf2 groups;

    public qp6(Tracks real) {
        this.real = real;
        List<Tracks.Group> realGroups = real.getGroups();
        java.util.ArrayList<pp6> items = new java.util.ArrayList<>(realGroups.size());
        for (Tracks.Group group : realGroups) {
            items.add(new pp6(group));
        }
        this.groups = vf2.copyOf(items);
    }

    /** Tracks.getGroups(). */
    public vf2 a() {
        return groups;
    }
}
