package unnamed;

/**
 * Value of PlayerController's next-item flow (R8-renamed app value) as the player HUD reads it:
 * b = whether a next item (episode) exists to offer. Its title is the controller's own next-title
 * flow.
 */
public final class gy3 {
    /** Nothing next: the controller's value before a next item is known. */
    public static final gy3 NONE = new gy3(false);

    public final boolean b;

    public gy3(boolean b) {
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof gy3 && ((gy3) other).b == b;
    }

    @Override
    public int hashCode() {
        return b ? 1 : 0;
    }
}
