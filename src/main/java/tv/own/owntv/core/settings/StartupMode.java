package tv.own.owntv.core.settings;

/** What the app opens at start. */
public enum StartupMode {
    HOME,
    LAST_CHANNEL,
    FAVORITES,
    SPECIFIC_CHANNEL
}
