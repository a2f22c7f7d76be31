// Stand-in name for okio.Source (R8-renamed): extends the real interface; of() wraps a real source.
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public interface l06 extends Source {
    /** A real Source under this name. */
    static l06 of(Source source) {
        if (source instanceof l06) {
            return (l06) source;
        }
        return new l06() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                return source.read(sink, byteCount);
            }

            @Override
            public Timeout timeout() {
                return source.timeout();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }
}
