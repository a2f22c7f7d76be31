// Stand-in name for kotlin.ranges.IntRange (step 1). Kotlin's IntRange is final, so this extends
// its open base kotlin.ranges.IntProgression.
package unnamed;

import kotlin.ranges.IntProgression;

public class kj2 extends IntProgression {
    public kj2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    // IntRange.start
    public int getStart() {
        return getFirst();
    }

    // IntRange.endInclusive
    public int getEndInclusive() {
        return getLast();
    }

    // IntRange.contains(value)
    public boolean contains(int value) {
        return getFirst() <= value && value <= getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
