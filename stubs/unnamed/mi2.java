// Stand-in name for androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput (R8-renamed). The
// real class is final, so this wraps one (field real).
package unnamed;

import androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput;

public final class mi2 {
    public final BaseMediaChunkOutput real;

    public mi2(BaseMediaChunkOutput real) {
        this.real = real;
    }

    /** BaseMediaChunkOutput.getWriteIndices(). */
    public int[] getWriteIndices() {
        return real.getWriteIndices();
    }

    /** BaseMediaChunkOutput.setSampleOffsetUs(sampleOffsetUs). */
    public void setSampleOffsetUs(long sampleOffsetUs) {
        real.setSampleOffsetUs(sampleOffsetUs);
    }
}
