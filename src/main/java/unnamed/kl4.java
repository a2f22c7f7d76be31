package unnamed;

/**
 * Value of PlayerController's prompt flow (R8-renamed app value) as the player HUD reads it: a
 * message the player asks the viewer about; while one is set the HUD shows it and blocks the
 * overlay. No file sets one yet.
 */
public final class kl4 {
    public final String a;

    public kl4(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof kl4 && java.util.Objects.equals(((kl4) other).a, a);
    }

    @Override
    public int hashCode() {
        return a == null ? 0 : a.hashCode();
    }
}
