package unnamed;

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderB(23): the Stalker portal
 * client. Its users (DownloadManager.kt: supports, resolveStreamUrl; ProgrammeFetcher.kt: getEpg)
 * need the portal request classes, not written yet: constructor only.
 */
public final class StalkerApi {
    public StalkerApi() {
    }
}
