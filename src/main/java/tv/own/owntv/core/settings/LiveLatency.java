package tv.own.owntv.core.settings;

/** The live playback latency profile; CUSTOM uses the user's own values. */
public enum LiveLatency {
    LOW,
    BALANCED,
    STABLE,
    CUSTOM
}
