/*
 * An immutable engine error holding one message string, with equality and hash taken from that
 * message alone.
 */
package unnamed;

/** The engine failed (playback), with ExoPlayer's error code name. */
public final class DetailedPlaybackError implements EngineError {
    public final String message;

    public DetailedPlaybackError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two null messages equal, and instanceof keeps a DetailedFormatError
        // with the same text unequal.
        return o instanceof DetailedPlaybackError && java.util.Objects.equals(message, ((DetailedPlaybackError) o).message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(message);
    }

    @Override
    public String toString() {
        return "DetailedPlaybackError(" + message + ")";
    }
}
