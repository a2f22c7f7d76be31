// Stand-in name for okio.Sink (R8-renamed): extends the real interface; of() wraps a real sink.
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public interface tx5 extends Sink {
    /** A real Sink under this name. */
    static tx5 of(Sink sink) {
        if (sink instanceof tx5) {
            return (tx5) sink;
        }
        return new tx5() {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                sink.write(source, byteCount);
            }

            @Override
            public void flush() throws IOException {
                sink.flush();
            }

            @Override
            public Timeout timeout() {
                return sink.timeout();
            }

            @Override
            public void close() throws IOException {
                sink.close();
            }
        };
    }
}
