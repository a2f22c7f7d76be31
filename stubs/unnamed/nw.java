// Stand-in name for okio.Buffer (R8-renamed). okio.Buffer is final, so this wraps a real Buffer
// (field real) and forwards the members the files call to it.
package unnamed;

import java.io.EOFException;
import okio.Buffer;

public final class nw {
    public final Buffer real;

    public nw() {
        this(new Buffer());
    }

    public nw(Buffer real) {
        this.real = real;
    }

    /** Buffer.size (read as the field m). */
    public long getM() {
        return real.size();
    }

    /** Buffer.skip(byteCount). */
    public void n0(long byteCount) throws EOFException {
        real.skip(byteCount);
    }
}
