package unnamed;

import java.io.IOException;

/**
 * An HTTP answer outside 2xx from a provider or account API. Java callers read the code through
 * statusCode(), Kotlin callers as the statusCode field.
 */
public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public final int statusCode() {
        return this.statusCode;
    }
}
