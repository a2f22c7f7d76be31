/*
 * Holds one reported playback failure as an immutable value whose fields are fixed at
 * construction; two events are equal when their reasons are the same reference and their spec and
 * message match by Objects.equals, so null fields compare equal to null.
 */
package unnamed;

import tv.own.owntv.player.PlayerFailureReason;

/** A playback failure as reported: its reason, what was playing (codec, size, decoder) and its text. */
public final class ErrorEvent {
    public final PlayerFailureReason reason;
    public final MediaSpec spec;
    public final String message;

    public ErrorEvent(PlayerFailureReason reason, MediaSpec spec, String message) {
        this.reason = reason;
        this.spec = spec;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent other = (ErrorEvent) o;
        return reason == other.reason && java.util.Objects.equals(spec, other.spec) && java.util.Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal events hash alike in sets
        // and maps.
        return java.util.Objects.hash(reason, spec, message);
    }

    @Override
    public String toString() {
        return "ErrorEvent(reason=" + reason + ", spec=" + spec + ", message=" + message + ")";
    }
}
