package unnamed;

import tv.own.owntv.core.sync.SyncScopeChoice;

/**
 * Callback of the add-source form for an Xtream source: name, server URL, credentials, EPG URL,
 * output URL, the content types, the three sync scopes (channels, episodes, VOD), auto refresh and
 * the Xtream toggle.
 */
public interface SyncHandler {
    void invoke(String name, String url, String username, String password, String epgUrl, String outputUrl,
            ContentSelection syncOptions, SyncScopeChoice syncScope, SyncScopeChoice episodeScope,
            SyncScopeChoice vodScope, Boolean autoRefresh, Boolean xtreamToggle);
}
