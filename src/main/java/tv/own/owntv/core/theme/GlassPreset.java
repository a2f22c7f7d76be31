package tv.own.owntv.core.theme;

/** Preset strengths of the glass effect; CUSTOM uses the user's own values. */
public enum GlassPreset {
    ULTRA_CLEAR,
    CLEAR,
    BALANCED,
    TINTED,
    OPAQUE,
    AURORA,
    CUSTOM
}
