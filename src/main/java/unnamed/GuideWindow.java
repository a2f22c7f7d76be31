package unnamed;

/**
 * The programme-guide time window that HomeUiState keeps for each of its two live rows (recent
 * channels, favourite channels): the window's start and end and the time it was loaded, all in
 * epoch milliseconds, 0 while nothing is loaded. The names of the three values are a guess; the
 * only call site, {@code new GuideWindow(0L, 0L, 0L, 31)}, is the Kotlin default-arguments
 * constructor, whose last int marks which arguments take their defaults (every set bit: 0).
 */
public final class GuideWindow {
    public final long startMs;
    public final long endMs;
    public final long loadedAtMs;

    public GuideWindow(long startMs, long endMs, long loadedAtMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.loadedAtMs = loadedAtMs;
    }

    /** Kotlin's default-arguments form: bit 0, 1 and 2 of defaults put 0 in place of the value. */
    public GuideWindow(long startMs, long endMs, long loadedAtMs, int defaults) {
        this((defaults & 1) != 0 ? 0L : startMs, (defaults & 2) != 0 ? 0L : endMs, (defaults & 4) != 0 ? 0L : loadedAtMs);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideWindow)) {
            return false;
        }
        GuideWindow that = (GuideWindow) obj;
        return this.startMs == that.startMs && this.endMs == that.endMs && this.loadedAtMs == that.loadedAtMs;
    }

    @Override
    public int hashCode() {
        return (((Long.hashCode(this.startMs) * 31) + Long.hashCode(this.endMs)) * 31) + Long.hashCode(this.loadedAtMs);
    }

    @Override
    public String toString() {
        return "GuideWindow(startMs=" + this.startMs + ", endMs=" + this.endMs + ", loadedAtMs=" + this.loadedAtMs + ")";
    }
}
