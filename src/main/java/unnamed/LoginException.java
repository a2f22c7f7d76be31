package unnamed;

import java.io.IOException;

/** An OpenSubtitles request that failed: code is the HTTP status (0 when the reply lacked data). */
public final class LoginException extends IOException {
    public final int code;

    public LoginException(int code, String message) {
        super(message);
        this.code = code;
    }
}
