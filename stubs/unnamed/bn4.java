// Stand-in name for androidx.media3.common.Player.Listener (R8-renamed; also PlayerStateSink): extends
// the real interface. The files implement R8's method names or readable ones; the real callbacks hand
// on to R8's names (wrapping final value classes in their stand-ins), and those to the readable ones.
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

/**
 * Unlike Player.Listener, whose callbacks default to doing nothing, the overrides below pass the
 * media3 callbacks they cover on to a one-letter method, and five of those pass on again to a
 * readable one, so overriding either spelling receives the event.
 */
public interface bn4 extends Player.Listener {
    /** Player.Listener.onIsPlayingChanged(isPlaying). */
    default void L(boolean isPlaying) {
    }

    /** Player.Listener.onVideoSizeChanged(videoSize). */
    default void a(i47 videoSize) {
        onVideoSizeChanged(videoSize);
    }

    /** Player.Listener.onPlayerError(error). */
    default void b(kk1 error) {
        onError(error);
    }

    /** Player.Listener.onPlaybackStateChanged(playbackState). */
    default void o(int playbackState) {
    }

    /** Player.Listener.onCues(cueGroup). */
    default void r(zl0 cueGroup) {
        onCues(cueGroup);
    }

    /** Player.Listener.onTracksChanged(tracks). */
    default void t(qp6 tracks) {
        onTracksChanged(tracks);
    }

    /** Player.Listener.onRenderedFirstFrame(). */
    default void z() {
        onPlaybackStarted();
    }

    /** Player.Listener.onPlayerErrorChanged(error). */
    default void y(kk1 error) {
    }

    /** Player.Listener.onIsLoadingChanged(isLoading). */
    default void j(boolean isLoading) {
    }

    /** Player.Listener.onPlayerStateChanged(playWhenReady, playbackState). */
    default void C(int playbackState, boolean playWhenReady) {
    }

    /** Player.Listener.onPlayWhenReadyChanged(playWhenReady, reason). */
    default void k(int reason, boolean playWhenReady) {
    }

    /** Player.Listener.onPlaybackSuppressionReasonChanged(reason). */
    default void c(int playbackSuppressionReason) {
    }

    /** Player.Listener.onPlaybackParametersChanged(parameters). */
    default void E(PlaybackParameters playbackParameters) {
    }

    // Readable spellings of the same callbacks.

    /** Player.Listener.onVideoSizeChanged(videoSize). */
    default void onVideoSizeChanged(i47 videoSize) {
    }

    /** Player.Listener.onPlayerError(error). */
    default void onError(kk1 error) {
    }

    /** Player.Listener.onCues(cueGroup). */
    default void onCues(zl0 cueGroup) {
    }

    /** Player.Listener.onTracksChanged(tracks). */
    default void onTracksChanged(qp6 tracks) {
    }

    /** Player.Listener.onRenderedFirstFrame(). */
    default void onPlaybackStarted() {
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
        // Unlike the player, which hands over a plain PlaybackException, this wraps any error that
        // is not already a kk1 in a new kk1.
        b(error instanceof kk1 ? (kk1) error : new kk1(error));
    }

    @Override
    default void onPlayerErrorChanged(PlaybackException error) {
        y(error == null ? null : error instanceof kk1 ? (kk1) error : new kk1(error));
    }

    @Override
    default void onIsLoadingChanged(boolean isLoading) {
        j(isLoading);
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        k(reason, playWhenReady);
    }

    @Override
    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        c(playbackSuppressionReason);
    }

    @Override
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        E(playbackParameters);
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
