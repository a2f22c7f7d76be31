/*
 * Holds an okio Buffer plus an optional compression stage chosen by mode. Mode 1 allocates only
 * the buffer, leaving output and deflater unset; any other mode writes raw deflate into the buffer
 * through a DeflaterSink. close closes a DeflaterSink in mode 0 and otherwise treats output as an
 * InflaterSource.
 */
package unnamed;

import java.io.Closeable;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.InflaterSource;

public final class StreamWrapper implements Closeable {
    public final Buffer buffer;
    public Object deflater;
    public final int mode;
    public final boolean nowrap;
    public Closeable output;

    public StreamWrapper(int v, boolean z) {
        this.mode = v;
        switch(v) {
            case 1: {
                this.nowrap = z;
                this.buffer = new Buffer();
                return;
            }
            default: {
                this.nowrap = z;
                Buffer dataBuffer0 = this.buffer = new Buffer();
                // Level -1 is Deflater.DEFAULT_COMPRESSION, and true drops the zlib header and
                // checksum.
                Deflater deflater0 = new Deflater(-1, true);
                this.deflater = deflater0;
                this.output = new DeflaterSink(dataBuffer0, deflater0);
            }
        }
    }

    @Override
    public final void close() throws java.io.IOException {
        switch(this.mode) {
            case 0: {
                ((DeflaterSink)this.output).close();
                return;
            }
            default: {
                Closeable closeable0 = this.output;
                // output may be null here; clearing both fields makes a repeated close a no-op.
                if(closeable0 != null) {
                    ((InflaterSource)closeable0).close();
                }
                this.output = null;
                this.deflater = null;
            }
        }
    }
}
