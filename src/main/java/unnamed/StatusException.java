package unnamed;

import java.io.IOException;

/** The update server answered with a status outside 2xx. */
public final class StatusException extends IOException {
    public final int statusCode;

    public StatusException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
