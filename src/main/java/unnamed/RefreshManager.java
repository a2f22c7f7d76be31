package unnamed;

import tv.own.owntv.core.settings.SettingsRepository;

/**
 * A singleton of the app module (ValueMapper case 11), built by DependencyFactory(9) from the
 * profiles, the sources, the settings, the library and the refresh scheduler. No file calls a
 * member of it: constructor only.
 */
public final class RefreshManager {
    public final Scheduler profiles;
    public final SourceStore sources;
    public final SettingsRepository settings;
    public final LibraryRepository library;
    public final RefreshScheduler scheduler;

    public RefreshManager(Scheduler profiles, SourceStore sources, SettingsRepository settings,
            LibraryRepository library, RefreshScheduler scheduler) {
        this.profiles = profiles;
        this.sources = sources;
        this.settings = settings;
        this.library = library;
        this.scheduler = scheduler;
    }
}
