package unnamed;

/** One custom category of the profile: its name, which is its context key in custom_category_members. */
public final class CategoryEntry {
    public final String name;

    public CategoryEntry(String name) {
        this.name = name;
    }
}
