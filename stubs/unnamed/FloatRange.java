// Stand-in name for kotlin.ranges.ClosedFloatRange (R8 inlined `a..b` on floats into its
// constructor); hands on to kotlin-stdlib's range made by RangesKt.rangeTo.
package unnamed;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

/**
 * Hands each member on to the float range kotlin-stdlib's rangeTo builds from start and
 * endInclusive.
 */
public final class FloatRange implements ClosedFloatingPointRange<Float> {
    public final ClosedFloatingPointRange<Float> real;

    public FloatRange(float start, float endInclusive) {
        this.real = RangesKt.rangeTo(start, endInclusive);
    }

    @Override public Float getStart() { return real.getStart(); }
    @Override public Float getEndInclusive() { return real.getEndInclusive(); }
    @Override public boolean lessThanOrEquals(Float a, Float b) { return real.lessThanOrEquals(a, b); }
    @Override public boolean contains(Float value) { return real.contains(value); }
    @Override public boolean isEmpty() { return real.isEmpty(); }
    @Override public boolean equals(Object other) { return other instanceof FloatRange ? real.equals(((FloatRange) other).real) : real.equals(other); }
    @Override public int hashCode() { return real.hashCode(); }
    @Override public String toString() { return real.toString(); }
}
