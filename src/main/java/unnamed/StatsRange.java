/*
 * Immutable range of longs with a flag. merge widens the range to cover both inputs and keeps the
 * flag if either input has it.
 */
package unnamed;

public final class StatsRange {
    public final long lowest;
    public final long highest;
    public final boolean flagged;

    public StatsRange(long lowest, long highest, boolean flagged) {
        this.lowest = lowest;
        this.highest = highest;
        this.flagged = flagged;
    }

    public final StatsRange merge(StatsRange statsRange) {
        // highest comes from Math.max, so 9 and 7 give 9; lowest comes from ColorStop.minOf, and
        // the flags are ORed.
        return new StatsRange(ColorStop.minOf(this.lowest, statsRange.lowest), Math.max(this.highest, statsRange.highest), this.flagged || statsRange.flagged);
    }
}
