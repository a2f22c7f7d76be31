/*
 * A value pair of a category id and its item count, where two pairs are equal only when both
 * fields match.
 */
package unnamed;

/** The number of a source's series in one category (SourceDatabaseTask kind 23). */
public final class CategoryItemCount {
    public final long categoryId;
    public final int itemCount;

    public CategoryItemCount(long categoryId, int itemCount) {
        this.categoryId = categoryId;
        this.itemCount = itemCount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CategoryItemCount && ((CategoryItemCount) o).categoryId == categoryId
                && ((CategoryItemCount) o).itemCount == itemCount;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the factor 31, so pairs that equals matches hash alike; for
        // example, id 2 and count 5 give 2*31+5 = 67.
        return Long.hashCode(categoryId) * 31 + itemCount;
    }
}
