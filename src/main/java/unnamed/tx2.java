package unnamed;

/**
 * The HLS variant cap of ComposeUiHelper.memoryTierConfig (R8-renamed app value): the highest
 * variant bitrate to pick, or null for none. Its plainest form: a holder of that value.
 */
public final class tx2 {
    public final Integer a;

    public tx2(Integer a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof tx2 && java.util.Objects.equals(a, ((tx2) other).a);
    }

    @Override
    public int hashCode() {
        return a == null ? 0 : a.hashCode();
    }
}
