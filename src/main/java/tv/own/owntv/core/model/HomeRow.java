package tv.own.owntv.core.model;

/** The home screen rows that can be shown, hidden and moved. (No caller names a row: these names are a guess.) */
public enum HomeRow {
    CONTINUE_WATCHING,
    FAVORITES,
    RECENT_CHANNELS,
    TRENDING
}
