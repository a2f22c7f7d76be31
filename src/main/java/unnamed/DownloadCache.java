package unnamed;

/**
 * A singleton of the database module (ValueMapper case 12), built by ProviderC(10).
 * No file calls a member of it, so it has none: constructor only.
 */
public final class DownloadCache {
    public DownloadCache() {
    }
}
