/*
 * IOException that carries a delay in milliseconds for the catcher to read back.
 */
package unnamed;

import java.io.IOException;

public final class DelayException extends IOException {
    public final long delayMillis;

    public DelayException(long j) {
        this.delayMillis = j;
    }

    public final long getDelayMillis() {
        return this.delayMillis;
    }
}
