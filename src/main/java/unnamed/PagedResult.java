package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * One page of a Stalker portal list (ResponseParser): its items (the channels of a channel page),
 * total_items in the whole list and max_page_items per page (0 when the portal leaves them out).
 */
public final class PagedResult<T> {
    public final List<T> items;
    public final int totalItems;
    public final int maxPageItems;

    public PagedResult(List<T> items, int totalItems, int maxPageItems) {
        this.items = items;
        this.totalItems = totalItems;
        this.maxPageItems = maxPageItems;
    }

    /** The page's items under the name the channel sync reads. */
    public List<T> getChannels() {
        return items;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getMaxPageItems() {
        return maxPageItems;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PagedResult)) {
            return false;
        }
        PagedResult<?> that = (PagedResult<?>) other;
        return totalItems == that.totalItems && maxPageItems == that.maxPageItems && items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(items, totalItems, maxPageItems);
    }

    @Override
    public String toString() {
        return "PagedResult(items=" + items.size() + ", totalItems=" + totalItems + ", maxPageItems=" + maxPageItems + ")";
    }
}
