package unnamed;

import java.util.Objects;

import tv.own.owntv.core.launcher.LauncherWatchNextType;

/**
 * A saved "Watch Next" progress of a movie (MovieHero.item), under its R8 name. Its body is the
 * plainest form its callers show: when it was last watched ({@link #j}, epoch ms), the saved
 * position ({@link #k}, ms) and the Watch Next kind ({@link #l}); {@link #c()} is the time the
 * entries are ordered by (SortComparator puts the latest first), here the last-watched time.
 * A value class (equals/hashCode over the three).
 */
public final class un2 {
    /** When the movie was last watched (epoch ms). */
    public final long j;
    /** The saved playback position (ms). */
    public final long k;
    /** Which Watch Next kind it is. */
    public final LauncherWatchNextType l;

    public un2(long lastWatched, long position, LauncherWatchNextType type) {
        this.j = lastWatched;
        this.k = position;
        this.l = type;
    }

    /** The ordering time of the entry: when it was last watched. */
    public long c() {
        return j;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof un2)) {
            return false;
        }
        un2 that = (un2) other;
        return j == that.j && k == that.k && l == that.l;
    }

    @Override
    public int hashCode() {
        return Objects.hash(j, k, l);
    }

    @Override
    public String toString() {
        return "un2(lastWatched=" + j + ", position=" + k + ", type=" + l + ")";
    }
}
