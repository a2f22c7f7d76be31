package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** The DataStore key of the favourites list (ListCodec's JSON). */
public final class FavoriteKeys {
    private FavoriteKeys() {
    }

    public static final Preferences.Key<String> favoritesKey = PreferencesKeys.stringKey("favorites");
}
