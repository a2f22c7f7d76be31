package tv.own.owntv.core.player;

/** The audio output channel mode. */
public enum SurroundMode {
    AUTO,
    STEREO,
    SURROUND
}
