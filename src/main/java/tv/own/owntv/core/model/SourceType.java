package tv.own.owntv.core.model;

/** How a playlist source is reached: an Xtream API, an M3U file, a Stalker portal, or a local backup. */
public enum SourceType {
    XTREAM,
    M3U,
    STALKER,
    LOCAL_BACKUP
}
