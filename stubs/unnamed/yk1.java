// Stand-in name for androidx.media3.exoplayer.ExoPlayer (R8-renamed, its implementation class). Wraps
// a real ExoPlayer (field exoPlayer) as a ForwardingPlayer, so it passes wherever a Player is taken,
// and forwards the renamed members.
package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public class yk1 extends ForwardingPlayer {
    public final ExoPlayer exoPlayer;

    public yk1(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
    }

    /** ExoPlayer.getCurrentPosition(). */
    public long q() {
        return getCurrentPosition();
    }

    /** ExoPlayer.getBufferedPosition(). */
    public long i() {
        return getBufferedPosition();
    }

    /** ExoPlayer.getPlayWhenReady(). */
    public boolean v() {
        return getPlayWhenReady();
    }

    /** ExoPlayer.isPlaying(). */
    public boolean G() {
        return isPlaying();
    }

    /** ExoPlayer.release(). */
    public void P() {
        release();
    }

    /** ExoPlayer.removeListener(listener). */
    public void Q(Player.Listener listener) {
        removeListener(listener);
    }

    // group "home hero preview": the calls of HomeViewModel2.buildHeroPreview.

    /** ExoPlayer.stop(): before the preview's new item is set. */
    public void X() {
        stop();
    }

    /** ExoPlayer.clearMediaItems(): after a failed preview start. */
    public void e0() {
        clearMediaItems();
    }

    /** ExoPlayer.clearVideoSurface(): after a failed preview start (the next start sets it again). */
    public void d() {
        clearVideoSurface();
    }
}
