/*
 * Media period contract: prepare with a callback and a start position, select tracks into sample
 * streams, seek and adjust seek positions, discard and report buffered data, and surface
 * preparation errors.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public interface MediaPeriodSource extends PeriodSource
{
    long selectTracks(final ExoTrackSelection[] selections, final boolean[] retainFlags, final SampleStream[] streams, final boolean[] resetFlags, final long position);
    
    /**
     * Does nothing unless an implementation overrides it.
     */
    default void flush() {
    }
    
    long seekToUs(final long position, final aa5 seekParameters);
    
    void maybeThrowPrepareError();
    
    long adjustSeekPosition(final long position);
    
    void discardBuffer(final long position);
    
    long getBufferedPosition();
    
    /**
     * Receives the event sink and the position at which preparation starts.
     */
    void prepare(final EventSink callback, final long position);
    
    ap6 getTrackGroups();
}
