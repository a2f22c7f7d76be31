package unnamed;

import java.util.Objects;

/**
 * The movie of a launcher "Watch Next" entry (MovieHero.movie), under its R8 name. Its body is the
 * plainest form its one caller shows: the movie's id ({@link #b}), the line under the title
 * ({@link #k}) and the title ({@link #p}); a value class (equals/hashCode over the three).
 */
public final class cr3 {
    /** The movie's id. */
    public final long b;
    /** The line under the title. */
    public final String k;
    /** The title. */
    public final String p;

    public cr3(long id, String title, String subtitle) {
        this.b = id;
        this.p = title;
        this.k = subtitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof cr3)) {
            return false;
        }
        cr3 that = (cr3) other;
        return b == that.b && Objects.equals(k, that.k) && Objects.equals(p, that.p);
    }

    @Override
    public int hashCode() {
        return Objects.hash(b, k, p);
    }

    @Override
    public String toString() {
        return "cr3(id=" + b + ", title=" + p + ", subtitle=" + k + ")";
    }
}
