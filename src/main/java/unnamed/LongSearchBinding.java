package unnamed;

/**
 * A provider-category search: the category id to both category placeholders, then the search
 * text ({@code name LIKE '%' || ? || '%'}).
 */
public final class LongSearchBinding extends SqlArgBinding {
    public final long categoryId;
    public final String query;

    public LongSearchBinding(long categoryId, String query, int variant) {
        super(variant);
        this.categoryId = categoryId;
        this.query = query;
    }

    @Override
    protected void bindAll(Binder binder) {
        binder.value(categoryId).value(categoryId).value(query);
    }
}
