package tv.own.owntv.core.companion;

/** What a phone companion session is opened for. */
public enum CompanionMode {
    IMAGE_UPLOAD,
    TMDB_CONFIG,
    OPEN_SUBTITLES_CONFIG
}
