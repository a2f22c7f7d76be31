// Stand-in name for R8's merged Comparator<Format> lambda class; mode 1 is the track selection's
// decreasing-bandwidth order (Format.bitrate, highest first). Compares the wrapped real Formats.
package unnamed;

import java.util.Comparator;

public final class FormatComparator implements Comparator<nv1> {
    private final int mode;

    public FormatComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(nv1 a, nv1 b) {
        if (mode == 1) {
            // Decreasing bandwidth: b.bitrate - a.bitrate.
            return b.real.bitrate - a.real.bitrate;
        }
        throw new IllegalStateException("unknown comparator mode " + mode);
    }
}
