/*
 * Abstract holder exposing a primary part, a cache entry, an item list and a footer.
 */
package unnamed;

import java.util.List;

public abstract class ContentBundle {
    public abstract PrimaryContent getPrimary();

    public abstract CacheEntry getSecondary();

    public abstract List getItems();

    public abstract FooterContent getFooter();
}
