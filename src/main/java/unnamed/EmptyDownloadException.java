package unnamed;

import java.io.IOException;

/** The update download ended without a single byte. */
public final class EmptyDownloadException extends IOException {
    public EmptyDownloadException() {
        super("Empty download");
    }
}
