package tv.own.owntv.core.theme;

/** The surfaces that can have the glass effect. */
public enum GlassSurface {
    PANELS,
    SIDEBAR,
    PREVIEW,
    DIALOGS,
    TOPBAR,
    CARDS,
    MINI_PLAYER,
    PLAYER_CONTROLS,
    TOASTS
}
