package unnamed;

/**
 * The argument of ValueMapper cases 20 and 21 (selectors that read its priority and its name).
 */
public final class ItemWrapper {
    public final int priority;
    public final String name;

    public ItemWrapper(int priority, String name) {
        this.priority = priority;
        this.name = name;
    }
}
