package unnamed;

/**
 * An object that the root content (MainScreenContent, as its callbacks) hands on to the shell
 * body, and that the provider sync (ProviderSyncCoroutine, SyncTask) passes along. No member of it
 * is called by the files, so it has a constructor only.
 */
public final class CacheItem {
    public CacheItem() {
    }
}
