package unnamed;

/**
 * A dependency of BackupSerializer (DependencyFactory(8)), its playlist store; BackupSerializer
 * holds it without calling a member. No binding of ValueMapper cases 11/12 names it yet.
 */
public final class MetadataCache {
    public MetadataCache() {
    }
}
