package unnamed;

import java.io.IOException;

/**
 * A downloaded update was refused (untrusted host, oversized or truncated APK, checksum mismatch);
 * kind 0 is such a verification failure.
 */
public final class UpdateException extends IOException {
    public final int kind;

    public UpdateException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
