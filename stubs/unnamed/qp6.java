// Stand-in name for androidx.media3.common.Tracks (R8-renamed). Tracks is final, so this wraps a real
// one (field real); a() gives its groups as an immutable list of Tracks.Group stand-ins.
package unnamed;

import androidx.media3.common.Tracks;
import java.util.List;

public final class qp6 {
    public final Tracks real;

    public qp6(Tracks real) {
        this.real = real;
    }

    /** Tracks.getGroups(). */
    public vf2 a() {
        List<Tracks.Group> groups = real.getGroups();
        java.util.ArrayList<pp6> items = new java.util.ArrayList<>(groups.size());
        for (Tracks.Group group : groups) {
            items.add(new pp6(group));
        }
        return vf2.copyOf(items);
    }
}
