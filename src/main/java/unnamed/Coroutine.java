package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderA(19): the user-data
 * sync engine of a source (SourceRepository2.kt calls exportUserData and relink; BackupSerializer
 * holds it). Those members need the user-data export models, not written yet: constructor only.
 */
public final class Coroutine {
    public Coroutine() {
    }
}
