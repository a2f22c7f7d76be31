package unnamed;

/**
 * A range with an included start and an excluded end, as MultiCaseFunction kind 3 writes it:
 * "[start, end)". Shape only: no file constructs one or shows the bounds' type.
 */
public final class HalfOpenRange {
    public final Object start;
    public final Object end;

    public HalfOpenRange(Object start, Object end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + ")";
    }
}
