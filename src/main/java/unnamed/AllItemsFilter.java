package unnamed;

/** Content filter: Every item of the list (code ALL). */
public final class AllItemsFilter implements FilterKind {
    public static final AllItemsFilter INSTANCE = new AllItemsFilter();

    private AllItemsFilter() {
    }

    @Override
    public String toString() {
        return "AllItemsFilter";
    }
}
