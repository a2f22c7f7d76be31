package unnamed;

/** The user's text size setting, in percent of the system font scale. */
public final class SizeSetting {
    public final int percent;

    public SizeSetting(int percent) {
        this.percent = percent;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SizeSetting && ((SizeSetting) other).percent == percent);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(percent);
    }

    @Override
    public String toString() {
        return "SizeSetting(percent=" + percent + ")";
    }
}
