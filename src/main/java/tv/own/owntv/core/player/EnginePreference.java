package tv.own.owntv.core.player;

/** Which player engine is tried first, or used alone. */
public enum EnginePreference {
    EXO_FIRST,
    MPV_FIRST,
    EXO_ONLY,
    MPV_ONLY
}
