// Stand-in name for androidx.media3.exoplayer.ExoPlayerImpl (R8-renamed; the files read its
// verifyApplicationThread() and videoFormat, which R8 inlined out of getVideoFormat()). Extends the
// ExoPlayer stand-in yk1 (a ForwardingPlayer over a real ExoPlayer) and forwards to the real player.
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlayer;

public class ExoPlayerHandle extends yk1 {
    public ExoPlayerHandle(ExoPlayer exoPlayer) {
        super(exoPlayer);
    }

    /** ExoPlayerImpl.verifyApplicationThread(): calls must come on the player's application looper. */
    public void checkThread() {
        if (android.os.Looper.myLooper() != exoPlayer.getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** ExoPlayer.getVideoFormat() (the field videoFormat in the files), as the Format stand-in. */
    public nv1 getVideoFormat() {
        Format format = exoPlayer.getVideoFormat();
        return format == null ? null : new nv1(format);
    }
}
