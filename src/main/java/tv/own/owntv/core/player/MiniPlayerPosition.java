package tv.own.owntv.core.player;

/** The corner of the screen where the mini player sits. (No caller names a corner: these names are a guess.) */
public enum MiniPlayerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
