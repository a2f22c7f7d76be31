// Stand-in name for androidx.media3.exoplayer.trackselection.ExoTrackSelection (R8-renamed): extends
// the real interface.
package unnamed;

public interface ql1 extends androidx.media3.exoplayer.trackselection.ExoTrackSelection {
}
