/*
 * A seek source with unknown duration (-1) that maps every time to position 0 and has priority
 * Integer.MIN_VALUE + 1.
 */
package unnamed;

public final class UnknownDurationSource extends SeekMapImpl implements PositionSeeker {
    @Override
    public final long getPosition(long j) {
        return 0L;
    }

    public UnknownDurationSource(long j) {
        super(j);
    }

    @Override
    public final long getDurationUs() {
        return -1L;
    }

    @Override
    public final int getPriority() {
        return -2147483647;
    }
}
