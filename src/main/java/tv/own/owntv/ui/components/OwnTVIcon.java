package tv.own.owntv.ui.components;

/** The app's icon set: each constant names the glyph that icon rows, tiles and buttons draw. */
public enum OwnTVIcon {
    ASPECT,
    AUDIO,
    BACKUP,
    CATCHUP,
    FAVORITE,
    HEADPHONES,
    HISTORY,
    INFO,
    PIP,
    PLAY,
    REFRESH,
    SEARCH,
    SETTINGS,
    SHARE,
    STAR,
    SUBTITLE,
    VOLUME_HIGH,
    VOLUME_LOW,
    VOLUME_MUTE,
    WARNING
}
