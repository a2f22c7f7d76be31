// Stand-in name for androidx.media3.exoplayer.trackselection.ExoTrackSelection (R8-renamed, older
// spellings: blacklist = excludeTrack, isBlacklisted = isTrackExcluded, getSelectedIndex =
// getSelectedIndexInTrackGroup, getSelectedIndexInternal = getSelectedIndex). Its formats and group
// are the wrappers nv1 / TrackFormatGroup, so it can't extend the real interface; asExoTrackSelection()
// hands any implementation on to Media3 as a real ExoTrackSelection.
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import java.util.List;

public interface TrackSelection {
    /** TrackSelection.getTrackGroup(). */
    TrackFormatGroup getTrackGroup();
    /** TrackSelection.length(). */
    int length();
    /** TrackSelection.getFormat(index). */
    nv1 getFormat(int i);
    /** TrackSelection.getIndexInTrackGroup(index). */
    int getIndexInTrackGroup(int i);
    /** TrackSelection.indexOf(Format). */
    int indexOf(nv1 format);
    /** TrackSelection.indexOf(int indexInTrackGroup). */
    int indexOfTrack(int i);
    /** ExoTrackSelection.enable(). */
    void enable();
    /** ExoTrackSelection.disable(). */
    void disable();
    /** ExoTrackSelection.getSelectedFormat(). */
    nv1 getSelectedFormat();
    /** ExoTrackSelection.getSelectedIndexInTrackGroup(). */
    int getSelectedIndex();
    /** ExoTrackSelection.getSelectedIndex() (index in this selection). */
    int getSelectedIndexInternal();
    /** ExoTrackSelection.onPlaybackSpeed(speed). */
    void onPlaybackSpeed(float f);
    /** ExoTrackSelection.onPlayWhenReadyChanged(playWhenReady). */
    void onPlayWhenReadyChanged(boolean z);
    /** ExoTrackSelection.evaluateQueueSize(playbackPositionUs, queue). */
    int evaluateQueueSize(long j, List list);
    /** ExoTrackSelection.excludeTrack(index, exclusionDurationMs). */
    boolean blacklist(int i, long j);
    /** ExoTrackSelection.isTrackExcluded(index, nowMs). */
    boolean isBlacklisted(int i, long j);
    /** Clears every exclusion (no Media3 counterpart; excludeTrack only adds). */
    void clearBlacklist();

    /** This selection as a real Media3 ExoTrackSelection, forwarding each call to it. */
    default ExoTrackSelection asExoTrackSelection() {
        final TrackSelection self = this;
        return new ExoTrackSelection() {
            // Always TYPE_UNSET, whereas Media3's BaseTrackSelection reports the type it was
            // constructed with.
            @Override public int getType() { return TYPE_UNSET; }
            @Override public TrackGroup getTrackGroup() { return self.getTrackGroup().real; }
            @Override public int length() { return self.length(); }
            @Override public Format getFormat(int index) { return self.getFormat(index).real; }
            @Override public int getIndexInTrackGroup(int index) { return self.getIndexInTrackGroup(index); }
            @Override public int indexOf(Format format) {
                for (int i = 0; i < self.length(); i++) {
                    if (self.getFormat(i).real == format) {
                        return i;
                    }
                }
                return C.INDEX_UNSET;
            }
            @Override public int indexOf(int indexInTrackGroup) { return self.indexOfTrack(indexInTrackGroup); }
            @Override public void enable() { self.enable(); }
            @Override public void disable() { self.disable(); }
            @Override public Format getSelectedFormat() { return self.getSelectedFormat().real; }
            @Override public int getSelectedIndexInTrackGroup() { return self.getSelectedIndex(); }
            @Override public int getSelectedIndex() { return self.getSelectedIndexInternal(); }
            // A fixed SELECTION_REASON_UNKNOWN here, and getSelectionData is always null, whatever
            // the wrapped selection holds; Media3's own selections return the reason and data they
            // were given.
            @Override public int getSelectionReason() { return C.SELECTION_REASON_UNKNOWN; }
            @Override public Object getSelectionData() { return null; }
            @Override public void onPlaybackSpeed(float speed) { self.onPlaybackSpeed(speed); }
            @Override public void onPlayWhenReadyChanged(boolean playWhenReady) { self.onPlayWhenReadyChanged(playWhenReady); }
            // An empty body that ignores every argument, so the selected track changes only
            // through calls made on the wrapped selection itself.
            @Override public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                    long availableDurationUs, List<? extends MediaChunk> queue,
                    MediaChunkIterator[] mediaChunkIterators) { }
            @Override public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
                return self.evaluateQueueSize(playbackPositionUs, queue);
            }
            @Override public boolean excludeTrack(int index, long exclusionDurationMs) { return self.blacklist(index, exclusionDurationMs); }
            @Override public boolean isTrackExcluded(int index, long nowMs) { return self.isBlacklisted(index, nowMs); }
        };
    }
}
