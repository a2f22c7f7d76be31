// Stand-in name for media3 exoplayer's PlaybackInfo (R8-renamed; package-private in the library, so
// it cannot be wrapped): holds the values ExoPlayerImpl's listener events read (PlayerEventDispatcher):
// e playbackState, f playbackError, g isLoading, i trackSelectorResult (its o = tracks), l playWhenReady,
// m playWhenReadyChangeReason, n playbackSuppressionReason, o playbackParameters; m() = isPlaying as
// ExoPlayerImpl computes it. Plain holder: the real ExoPlayer keeps its own PlaybackInfo.
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;

public final class PlayerSnapshot {
    public final int e;
    public final kk1 f;
    public final boolean g;
    public final Selection i;
    public final boolean l;
    public final int m;
    public final int n;
    public final PlaybackParameters o;

    public PlayerSnapshot(int playbackState, kk1 playbackError, boolean isLoading, Selection trackSelectorResult,
            boolean playWhenReady, int playWhenReadyChangeReason, int playbackSuppressionReason,
            PlaybackParameters playbackParameters) {
        this.e = playbackState;
        this.f = playbackError;
        this.g = isLoading;
        this.i = trackSelectorResult;
        this.l = playWhenReady;
        this.m = playWhenReadyChangeReason;
        this.n = playbackSuppressionReason;
        this.o = playbackParameters;
    }

    /** isPlaying: ready, playWhenReady and not suppressed. */
    public boolean m() {
        return e == Player.STATE_READY && l && n == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }

    /** TrackSelectorResult as PlaybackInfo holds it: o = its tracks (a qp6). */
    public static final class Selection {
        public final Object o;

        public Selection(qp6 tracks) {
            this.o = tracks;
        }
    }
}
