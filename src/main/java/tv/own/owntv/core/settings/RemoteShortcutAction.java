package tv.own.owntv.core.settings;

/**
 * What a remote key bound as a shortcut does. The shell dispatches on the ordinal: 0-7 open a main
 * section, 8-15 and 20 act on the player, 16-19 page or jump in a list (handled by the lists, not
 * by the shell).
 */
public enum RemoteShortcutAction {
    OPEN_HOME,
    OPEN_LIVE_TV,
    OPEN_MOVIES,
    OPEN_SERIES,
    OPEN_DOWNLOADS,
    OPEN_EPG,
    OPEN_SEARCH,
    OPEN_SETTINGS,
    PLAY,
    CHOOSE_SOURCE,
    BACK,
    SEARCH,
    MINI_PLAYER,
    EXIT_FULLSCREEN,
    AUDIO_PLAYER,
    DISMISS_CHANNEL_SWITCHER,
    PAGE_TOWARD_FIRST,
    PAGE_TOWARD_LAST,
    JUMP_TO_FIRST,
    JUMP_TO_LAST,
    RESET_LIVE_NAVIGATION
}
