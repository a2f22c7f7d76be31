package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Orders the live category tabs (ChannelSortCoroutine). */
public final class CategorySorting {
    private CategorySorting() {
    }

    /**
     * The custom categories ({@code custom}, the group's that are shown) first, then the provider
     * categories ({@code categories}, CategoryEntity rows) in their list order; with {@code byName}
     * all of them by name, ignoring case.
     */
    public static ArrayList sortCategories(List categories, CacheConfig group, List custom, boolean byName) {
        ArrayList<IconEntry> sorted = new ArrayList<>();
        for (Object each : custom) {
            CategoryEntry entry = (CategoryEntry) each;
            sorted.add(new IconEntry(null, entry.name, entry.name));
        }
        for (Object each : categories) {
            CategoryEntity category = (CategoryEntity) each;
            sorted.add(new IconEntry(category.id, null, category.name));
        }
        if (byName) {
            sorted.sort((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name));
        }
        return sorted;
    }
}
