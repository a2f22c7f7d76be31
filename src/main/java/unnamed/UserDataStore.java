package unnamed;

/**
 * A dependency of BackupSerializer (DependencyFactory(8)), its pin encryptor. No binding of
 * ValueMapper cases 11/12 names it yet; BackupExporter.kt reads EXTRA_TOMBSTONE_KINDS, whose
 * value no file shows: constructor only.
 */
public final class UserDataStore {
    public UserDataStore() {
    }
}
