package unnamed;

/**
 * A cursor that steps through a range (LongRangeIterator): next() moves to the following position
 * and tells whether it is still inside the range.
 */
public interface RangeCursor {
    boolean next();
}
