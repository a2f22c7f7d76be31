/*
 * Immutable pair of independent enabled and visible flags, with no behaviour of its own.
 */
package unnamed;

public final class FlagPair {
    public final boolean isEnabled;
    public final boolean isVisible;

    public FlagPair(boolean isEnabled, boolean isVisible) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
    }
}
