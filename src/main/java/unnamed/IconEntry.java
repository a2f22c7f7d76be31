package unnamed;

/**
 * One category in the sorted list of the live tabs (CategorySorting): a provider category (its row
 * id, {@code categoryId}) or a custom category (its key, {@code customId}), with its name.
 */
public final class IconEntry {
    public final Long categoryId;
    public final String customId;
    public final String name;

    public IconEntry(Long categoryId, String customId, String name) {
        this.categoryId = categoryId;
        this.customId = customId;
        this.name = name;
    }
}
