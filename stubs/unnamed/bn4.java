// Stand-in name for androidx.media3.common.Player.Listener (R8-renamed): extends the real interface.
// The files implement R8's method names; the real callbacks hand on to them, wrapping final value
// classes in their stand-ins.
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

public interface bn4 extends Player.Listener {
    /** Player.Listener.onIsPlayingChanged(isPlaying). */
    default void L(boolean isPlaying) {
    }

    /** Player.Listener.onVideoSizeChanged(videoSize). */
    default void a(i47 videoSize) {
    }

    /** Player.Listener.onPlayerError(error). */
    default void b(kk1 error) {
    }

    /** Player.Listener.onPlaybackStateChanged(playbackState). */
    default void o(int playbackState) {
    }

    /** Player.Listener.onCues(cueGroup). */
    default void r(zl0 cueGroup) {
    }

    /** Player.Listener.onTracksChanged(tracks). */
    default void t(qp6 tracks) {
    }

    /** Player.Listener.onRenderedFirstFrame(). */
    default void z() {
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        L(isPlaying);
    }

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
        a(new i47(videoSize));
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        b(error instanceof kk1 ? (kk1) error : new kk1(error));
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        o(playbackState);
    }

    @Override
    default void onCues(CueGroup cueGroup) {
        r(new zl0(cueGroup));
    }

    @Override
    default void onTracksChanged(Tracks tracks) {
        t(new qp6(tracks));
    }

    @Override
    default void onRenderedFirstFrame() {
        z();
    }
}
