package unnamed;

/**
 * Result of ComposeUiHelper.memoryTierConfig (R8-renamed app value): the variant cap (or null) and
 * the explicit HLS bitrate cap in kbit/s (or null). Its plainest form: a holder of both.
 */
public final class fc3 {
    public final tx2 a;
    public final Integer b;

    public fc3(tx2 a, Integer b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof fc3)) {
            return false;
        }
        fc3 that = (fc3) other;
        return java.util.Objects.equals(a, that.a) && java.util.Objects.equals(b, that.b);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a, b);
    }
}
