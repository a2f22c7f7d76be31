/*
 * Cursor over the inclusive range first..last. current starts one below first, each next advances
 * it and returns false once it passes last, and checkInRange reports any position outside the
 * range.
 */
package unnamed;

public abstract class LongRangeIterator implements RangeCursor {
    public long current;
    public final long first;
    public final long last;

    public LongRangeIterator(long j, long j2) {
        this.first = j;
        this.last = j2;
        this.current = j - 1;
    }

    public final void checkInRange() {
        long j = this.current;
        if (j < this.first || j > this.last) {
            Preconditions.reportOutOfRange();
        }
    }

    @Override
    public final boolean next() {
        this.current++;
        return !(this.current > this.last);
    }
}
