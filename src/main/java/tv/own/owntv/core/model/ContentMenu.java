package tv.own.owntv.core.model;

/** The content menus whose entries can be ordered; the order is stored under the lowercased name. */
public enum ContentMenu {
    LIVE,
    MOVIES,
    SERIES
}
