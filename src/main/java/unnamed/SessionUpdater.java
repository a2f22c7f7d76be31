package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.SystemClock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Applies each state of the attached player to the media session: playback state and position,
 * duration; while playing it holds audio focus and the control receiver.
 */
public final class SessionUpdater implements FlowCollector<Object> {
    private static final long ACTIONS = android.media.session.PlaybackState.ACTION_PLAY
            | android.media.session.PlaybackState.ACTION_PAUSE
            | android.media.session.PlaybackState.ACTION_PLAY_PAUSE
            | android.media.session.PlaybackState.ACTION_STOP;

    public final MediaSessionManager manager;

    public SessionUpdater(MediaSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        PlaybackState state = (PlaybackState) value;
        MediaSessionManager manager = this.manager;
        manager.mediaState = state;
        if (state.playing) {
            if (!manager.focusHeld) {
                try {
                    int granted = ((AudioManager) manager.audioManager.getValue())
                            .requestAudioFocus((AudioFocusRequest) manager.focusRequest.getValue());
                    manager.focusHeld = granted == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                } catch (Throwable ignored) {
                }
            }
            if (!manager.receiverRegistered) {
                try {
                    IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                    if (Build.VERSION.SDK_INT >= 33) {
                        manager.context.registerReceiver(manager.receiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        manager.context.registerReceiver(manager.receiver, filter);
                    }
                    manager.receiverRegistered = true;
                } catch (Throwable ignored) {
                }
            }
        }
        manager.playingFlag = state.playing;
        MediaSession session = manager.session;
        if (session != null) {
            try {
                int sessionState = state.playing
                        ? android.media.session.PlaybackState.STATE_PLAYING
                        : android.media.session.PlaybackState.STATE_PAUSED;
                // A live stream has no meaningful position.
                long position = state.live ? android.media.session.PlaybackState.PLAYBACK_POSITION_UNKNOWN : state.positionMs;
                session.setPlaybackState(new android.media.session.PlaybackState.Builder()
                        .setActions(ACTIONS)
                        .setState(sessionState, position, state.playing ? 1f : 0f, SystemClock.elapsedRealtime())
                        .build());
                MediaMetadata.Builder metadata = new MediaMetadata.Builder();
                if (!state.live && state.durationMs > 0) {
                    metadata.putLong(MediaMetadata.METADATA_KEY_DURATION, state.durationMs);
                }
                session.setMetadata(metadata.build());
            } catch (Throwable ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
