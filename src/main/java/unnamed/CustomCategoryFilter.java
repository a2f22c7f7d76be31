package unnamed;

/**
 * Content filter: one custom category of the profile (rows of {@code custom_category_members}
 * with this {@code contextKey}, code {@code CUSTOM:<name>}). Callers read the key as
 * {@code name} or {@code contextKey}.
 */
public final class CustomCategoryFilter implements FilterKind {
    public final String name;
    public final String contextKey;

    public CustomCategoryFilter(String name) {
        name.getClass();
        this.name = name;
        this.contextKey = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CustomCategoryFilter && ((CustomCategoryFilter) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "CustomCategoryFilter(name=" + name + ")";
    }
}
