package unnamed;

/**
 * Content filter: one provider category (a row of {@code categories}, code {@code FOLDER:<id>}).
 * Callers read the category id as {@code id}, {@code categoryId} or {@code providerId}.
 */
public final class ProviderCategoryFilter implements FilterKind {
    public final long id;
    public final long categoryId;
    public final long providerId;

    public ProviderCategoryFilter(long id) {
        this.id = id;
        this.categoryId = id;
        this.providerId = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProviderCategoryFilter && ((ProviderCategoryFilter) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "ProviderCategoryFilter(id=" + id + ")";
    }
}
