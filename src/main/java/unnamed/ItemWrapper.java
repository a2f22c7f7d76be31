package unnamed;

/**
 * The argument of ValueMapper cases 20 and 21 (selectors that read its priority and its name).
 */
public final class ItemWrapper {
    public final int priority;
    public final String name;
    /** What DeferredAction case 9 hands to its resumer; no file shows what sets it. */
    public Object item;

    public ItemWrapper(int priority, String name) {
        this.priority = priority;
        this.name = name;
    }
}
