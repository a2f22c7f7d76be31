package unnamed;

/**
 * The category id of a provider-category query, bound to both of its placeholders
 * ({@code categoryId = ? OR ... pm.categoryId = ?}).
 */
public final class LongBinding extends SqlArgBinding {
    public final long categoryId;

    public LongBinding(long categoryId, int variant) {
        super(variant);
        this.categoryId = categoryId;
    }

    @Override
    protected void bindAll(Binder binder) {
        binder.value(categoryId).value(categoryId);
    }
}
