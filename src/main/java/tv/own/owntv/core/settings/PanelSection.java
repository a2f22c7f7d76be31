package tv.own.owntv.core.settings;

/** The browse sections whose side panel width can be set. */
public enum PanelSection {
    LIVE,
    MOVIES,
    SERIES
}
