/*
 * An immutable engine error holding one message string, with equality and hash taken from that
 * message alone.
 */
package unnamed;

/** The engine failed (format), with ExoPlayer's error code name. */
public final class DetailedFormatError implements EngineError {
    public final String message;

    public DetailedFormatError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two null messages equal, and instanceof keeps a
        // DetailedPlaybackError with the same text unequal.
        return o instanceof DetailedFormatError && java.util.Objects.equals(message, ((DetailedFormatError) o).message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(message);
    }

    @Override
    public String toString() {
        return "DetailedFormatError(" + message + ")";
    }
}
