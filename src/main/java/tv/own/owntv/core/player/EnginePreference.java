package tv.own.owntv.core.player;

/** Which player engine is tried first, or used alone. */
public enum EnginePreference {
    EXO_FIRST,
    MPV_FIRST,
    EXO_ONLY,
    MPV_ONLY;

    /** Playback starts on mpv (MPV_FIRST, MPV_ONLY). */
    public final boolean getStartsOnMpv() {
        return this == MPV_FIRST || this == MPV_ONLY;
    }

    /** A failing stream may move to the other engine (the *_FIRST choices). */
    public final boolean getAllowsHandover() {
        return this == EXO_FIRST || this == MPV_FIRST;
    }
}
