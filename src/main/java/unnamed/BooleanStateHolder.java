/*
 * A StateBase tied to a StateOwner, with one mutable isExpanded flag and a shared SizeValue of 10.
 */
package unnamed;

public final class BooleanStateHolder extends StateBase {
    public static final SizeValue DEFAULT_SIZE = new SizeValue(10);
    public boolean isExpanded;

    public BooleanStateHolder(StateOwner stateOwner) {
        super(stateOwner);
    }
}
