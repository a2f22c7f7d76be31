package unnamed;

/** Content filter: The catch-up list: the items that have archive (code CATCHUP). */
public final class AllItemsAltFilter implements FilterKind {
    public static final AllItemsAltFilter INSTANCE = new AllItemsAltFilter();

    private AllItemsAltFilter() {
    }

    @Override
    public String toString() {
        return "AllItemsAltFilter";
    }
}
