/*
 * Immutable list state made of a count and a refreshFailed flag. Equality, hashing and toString
 * all derive from both fields, so instances with the same count and flag are interchangeable as
 * map keys.
 */
package unnamed;

public final class ShowingState implements ListState {
    public final int count;
    public final boolean refreshFailed;

    public ShowingState(int count, boolean refreshFailed) {
        this.count = count;
        this.refreshFailed = refreshFailed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowingState)) return false;
        ShowingState that = (ShowingState) other;
        return count == that.count && refreshFailed == that.refreshFailed;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(count);
        result = 31 * result + Boolean.hashCode(refreshFailed);
        return result;
    }

    @Override
    public String toString() {
        return "Showing(count=" + count + ", refreshFailed=" + refreshFailed + ")";
    }
}
