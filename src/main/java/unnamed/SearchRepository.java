package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderB(24).
 * No file calls a member of it, so it has none: constructor only.
 */
public final class SearchRepository {
    public SearchRepository() {
    }
}
