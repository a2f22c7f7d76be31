/*
 * Wraps a SampleStream so its samples appear shifted by sampleOffsetUs: buffers that are read move
 * forward by the offset, and skip targets move back by it before reaching the delegate.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream delegate;
    public final long sampleOffsetUs;

    public OffsetSampleStream(SampleStream sampleStream0, long v) {
        this.delegate = sampleStream0;
        this.sampleOffsetUs = v;
    }

    @Override  // unnamed.SampleStream
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override  // unnamed.SampleStream
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override  // unnamed.SampleStream
    public final int readData(FormatHolder expiringCache0, DecoderInputBuffer decoderBuffer0, int v) {
        int v1 = this.delegate.readData(expiringCache0, decoderBuffer0, v);
        // -4 is Media3's buffer-read result; format reads and empty reads leave timeUs alone.
        if(v1 == -4) {
            decoderBuffer0.timeUs += this.sampleOffsetUs;
        }
        return v1;
    }

    @Override  // unnamed.SampleStream
    public final int skipData(long v) {
        // With an offset of 1,000,000 µs, skipData(5,000,000) asks the delegate to skip to
        // 4,000,000.
        return this.delegate.skipData(v - this.sampleOffsetUs);
    }

    @Override  // unnamed.SampleStream
    public final int available() {
        return this.delegate.available();
    }
}
