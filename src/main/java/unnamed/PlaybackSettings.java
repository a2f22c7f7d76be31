package unnamed;

import tv.own.owntv.core.database.PlaybackPrefsDaoImpl;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * A singleton of the app module (ValueMapper case 11), built by DependencyFactory(4) from the
 * per-item playback preferences DAO and the settings. No file calls a member of it.
 */
public final class PlaybackSettings {
    public final PlaybackPrefsDaoImpl prefsDao;
    public final SettingsRepository settings;

    public PlaybackSettings(PlaybackPrefsDaoImpl prefsDao, SettingsRepository settings) {
        this.prefsDao = prefsDao;
        this.settings = settings;
    }
}
