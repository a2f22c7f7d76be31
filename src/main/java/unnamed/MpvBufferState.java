/*
 * Tracks two flags, seeking and cachePaused, and isBuffering reports true while either one is set.
 * Both fields are volatile, so each read sees the latest write. isBuffering reads them one after
 * the other, though, not as a single snapshot. Equality and hashing use both flags.
 */
package unnamed;

public final class MpvBufferState {
    public volatile boolean seeking = false;
    public volatile boolean cachePaused = false;

    public final void setCachePaused(boolean paused) {
        this.cachePaused = paused;
    }

    public final boolean isBuffering() {
        return seeking || cachePaused;
    }

    public final void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MpvBufferState)) return false;
        MpvBufferState other = (MpvBufferState) o;
        if (seeking != other.seeking) return false;
        return cachePaused == other.cachePaused;
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(seeking) * 31;
        return Boolean.hashCode(cachePaused) + hash;
    }

    @Override
    public final String toString() {
        return "MpvBufferState(seeking=" + seeking + ", cachePaused=" + cachePaused + ")";
    }
}
