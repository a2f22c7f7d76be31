package unnamed;

/**
 * A dependency of BackupSerializer (DependencyFactory(8)), its cache store; BackupSerializer holds
 * it without calling a member. No binding of ValueMapper cases 11/12 names it yet.
 */
public final class MetadataStore {
    public MetadataStore() {
    }
}
