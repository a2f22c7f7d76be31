package unnamed;

/**
 * Two whole numbers edited one half at a time (SettingsUpdateAction 9 and 10 replace first or
 * second and keep the other). Plainest form its callers show.
 */
public final class NumberPair {
    public final int first;
    public final int second;

    public NumberPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NumberPair)) return false;
        NumberPair pair = (NumberPair) other;
        return first == pair.first && second == pair.second;
    }

    @Override
    public int hashCode() {
        return first * 31 + second;
    }

    @Override
    public String toString() {
        return "NumberPair(first=" + first + ", second=" + second + ")";
    }
}
