package unnamed;

/** A process-wide cache held in memory only (Koin singleton with no dependencies). */
public final class InMemoryCache {
    public InMemoryCache() {
    }
}
