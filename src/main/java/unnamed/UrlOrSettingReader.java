/*
 * Maps a string to a result in one of two ways, chosen by mode. Both use the repository for its
 * base URL, bridge key, API and two SharedPreferences stores.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Result;
import org.json.JSONObject;

// Mode 0 resolves artwork and relative paths to full URLs; any other mode reads a stored setting.
public final class UrlOrSettingReader implements CoroutineResumer {
    public final int mode;
    public final MadarBridgeServer repository;

    public UrlOrSettingReader(MadarBridgeServer catalogRepository, int i) {
        this.mode = i;
        this.repository = catalogRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        MadarBridgeServer catalogRepository = this.repository;
        switch (this.mode) {
            case 0:
                String str2 = (String) obj;
                if (str2 != null && IntParsing.startsWith(str2, "/api/v1/catalog/artwork/", false)) {
                    // Artwork paths are rewritten onto the repository's base URL, with the bridge
                    // key appended as the k query parameter.
                    result = CacheKeys.concat(catalogRepository.getBaseUrl(), "/artwork/", StringSearch.lastIndexOfOr(str2, '/', str2), "?k=", catalogRepository.getBridgeKey());
                } else {
                    // getApi().getClass() throws if the API is null, before any non-artwork path
                    // is handled.
                    catalogRepository.getApi().getClass();
                    if (str2 != null) {
                        if (IntParsing.startsWith(str2, "/", false)) {
                            result = "https://catalog.example".concat(str2);
                        } else {
                            result = str2;
                        }
                    }
                }
                return result;
            default:
                String str3 = (String) obj;
                // A null key throws NullPointerException here, before either preferences store is
                // read.
                str3.getClass();
                SharedPreferences sharedPreferences = catalogRepository.getPlaybackPrefs();
                SharedPreferences sharedPreferences2 = catalogRepository.getAutoplayPrefs();
                String string = sharedPreferences.getString(str3, null);
                if (string != null) {
                    Object parsed;
                    try {
                        parsed = MadarBridgeServer.parsePreferences(new JSONObject(string));
                    } catch (Throwable th) {
                        // Anything thrown by JSON parsing or parsePreferences becomes a
                        // Result.Failure, which maps to null on the next line. So bad stored JSON
                        // falls through to the autoplay check instead of throwing.
                        parsed = new Result.Failure(th);
                    }
                    PlaybackPreferences entry = (PlaybackPreferences) (parsed instanceof Result.Failure ? null : parsed);
                    if (entry != null) {
                        return entry;
                    }
                }
                // Without a usable playback entry, a stored autoplay flag becomes an entry with
                // only autoplay set; otherwise null.
                if (sharedPreferences2.contains(str3)) {
                    result = new PlaybackPreferences(null, null, sharedPreferences2.getBoolean(str3, true));
                }
                return result;
        }
    }
}
