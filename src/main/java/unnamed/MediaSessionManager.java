package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.session.MediaSession;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * The Android media session of the shell's player (MediaSessionCoroutine attaches and detaches
 * it): the session itself, audio focus while something plays, and the receiver that pauses when
 * the audio output goes away. {@link #togglePlayback} is the player's play/pause toggle (a Function0, e.g. an
 * ActionHandler), given by the shell that owns the player.
 */
public final class MediaSessionManager {
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final Function0<?> togglePlayback;
    public final ControlReceiver receiver;
    public final Lazy audioManager;
    public final Lazy focusRequest;

    /** The player whose state feeds the session (a PlaybackEngine), or null when none is shown. */
    public Object attached;
    /** The collector of the attached player's state. */
    public Job job;
    /** The last state that reached the session. */
    public PlaybackState mediaState;
    public MediaSession session;
    public boolean focusHeld;
    public boolean receiverRegistered;
    /** Whether the attached player was playing at the last update. */
    public boolean playingFlag;

    public MediaSessionManager(Context context, CoroutineScope coroutineScope, Function0<?> togglePlayback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.coroutineScope = coroutineScope;
        this.togglePlayback = togglePlayback;
        this.receiver = new ControlReceiver(this);
        Context appContext = this.context;
        this.audioManager = LazyKt.lazy(() -> (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE));
        this.focusRequest = LazyKt.lazy(() -> new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        .build())
                .setOnAudioFocusChangeListener(change -> {
                    // Another app took the focus for good: pause, as a media app should.
                    if (change == AudioManager.AUDIOFOCUS_LOSS && playingFlag) {
                        focusHeld = false;
                        togglePlayback();
                    }
                })
                .build());
    }

    /** Play/pause of the attached player; nothing without one. */
    public final void togglePlayback() {
        if (attached != null && togglePlayback != null) {
            togglePlayback.invoke();
        }
    }

    /** Marks the session stopped (state STOPPED) before it is released. */
    public final void stop() {
        MediaSession current = session;
        if (current == null) {
            return;
        }
        try {
            current.setPlaybackState(new android.media.session.PlaybackState.Builder()
                    .setState(android.media.session.PlaybackState.STATE_STOPPED, 0L, 0f)
                    .build());
        } catch (Throwable ignored) {
        }
    }
}
