package unnamed;

/**
 * The content_order context of the favourites lists. Their bindings capture only the profile and
 * the source ids, so the key is one fixed value; no file shows it (content_order rows arrive only
 * through the user-data sync), so the favourites filter's own stored code is used.
 */
public final class FavoritesOrder {
    public static final String CONTEXT_KEY = "FAV";

    private FavoritesOrder() {
    }
}
