package unnamed;

import java.util.List;

/**
 * The profile's own part of the live category tabs (ChannelSortCoroutine's group): its custom
 * categories, which CategorySorting places beside the provider categories.
 */
public final class CacheConfig {
    /** The custom categories (CategoryEntry). */
    public final List categories;

    public CacheConfig(List categories) {
        this.categories = categories;
    }
}
