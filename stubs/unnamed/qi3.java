// Stand-in name for androidx.media3.exoplayer.source.chunk.MediaChunk (R8-renamed): a thin subclass
// of the real one, built from a real DataSource and the DataSpec and Format stand-ins.
package unnamed;

import androidx.media3.exoplayer.source.chunk.MediaChunk;

public abstract class qi3 extends MediaChunk {
    /** MediaChunk(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, chunkIndex). */
    public qi3(androidx.media3.datasource.DataSource dataSource, ts0 dataSpec, nv1 trackFormat, int trackSelectionReason, Object trackSelectionData,
            long startTimeUs, long endTimeUs, long chunkIndex, Object unused) {
        super(dataSource, dataSpec.real, trackFormat.real, trackSelectionReason, trackSelectionData, startTimeUs,
                endTimeUs, chunkIndex);
    }
}
