package unnamed;

/** Content filter: The profile's favourites (code FAV). Callers name the single instance INSTANCE or Instance. */
public final class FavoritesFilter implements FilterKind {
    public static final FavoritesFilter INSTANCE = new FavoritesFilter();
    public static final FavoritesFilter Instance = INSTANCE;

    private FavoritesFilter() {
    }

    @Override
    public String toString() {
        return "FavoritesFilter";
    }
}
