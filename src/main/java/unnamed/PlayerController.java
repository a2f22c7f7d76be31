package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import tv.own.owntv.player.TrackLabelKind;
import tv.own.owntv.player.ZoomMode;

/**
 * The player as the overlay, the settings dialogs and the watch party see it: state flows (status,
 * position, duration, error, title, tracks, volume, speed, zoom ...) kept from an attached Media3
 * Player, and the transport calls (play, pause, seek, live seek). `new PlayerController(0)` is the
 * idle controller that nothing is attached to (the composition-local default).
 */
public class PlayerController implements MediaPlayer, AudioPlayer {
    public final int kind;
    /** The player settings the dialogs edit (a snapshot is stored before a dialog opens). */
    public final SettingsHolder settings = new SettingsHolder();

    private final MutableStateFlow status = StateFlowKt.MutableStateFlow(Player.STATE_IDLE);
    private final MutableStateFlow positionFlow = StateFlowKt.MutableStateFlow(0L);
    private final MutableStateFlow durationFlow = StateFlowKt.MutableStateFlow(0L);
    private final MutableStateFlow errorFlow = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow prompt = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow title = StateFlowKt.MutableStateFlow("");
    private final MutableStateFlow subtitle = StateFlowKt.MutableStateFlow("");
    private final MutableStateFlow nextInfo = StateFlowKt.MutableStateFlow(gy3.NONE);
    private final MutableStateFlow quality = StateFlowKt.MutableStateFlow("");
    private final MutableStateFlow aspect = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow liveEdge = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    private final MutableStateFlow volume = StateFlowKt.MutableStateFlow(100);
    private final MutableStateFlow metadata = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow audioDelay = StateFlowKt.MutableStateFlow(0);
    private final MutableStateFlow passthrough = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    private final MutableStateFlow resolution = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow zoomMode = StateFlowKt.MutableStateFlow(ZoomMode.FIT);
    private final MutableStateFlow speed = StateFlowKt.MutableStateFlow(1.0f);
    private final MutableStateFlow nextTitle = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow audioTracks = StateFlowKt.MutableStateFlow(Collections.emptyList());
    private final MutableStateFlow subtitleTracks = StateFlowKt.MutableStateFlow(Collections.emptyList());
    private final MutableStateFlow playingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    private final MutableStateFlow bufferingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    private final MutableStateFlow mode = StateFlowKt.MutableStateFlow(0);
    /** The source being opened until it first gets ready or fails (null when none pending). */
    private final MutableStateFlow pendingSource = StateFlowKt.MutableStateFlow(null);
    /** The attached source got ready at least once. */
    private final MutableStateFlow loadedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** What plays now (its title is the watch party's title). */
    private final MutableStateFlow<NowPlaying> nowPlaying = StateFlowKt.MutableStateFlow(new NowPlaying(null, null));

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player player;
    private boolean live;
    private String source;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            status.setValue(state);
            bufferingFlow.setValue(state == Player.STATE_BUFFERING);
            if (state == Player.STATE_READY) {
                loadedFlow.setValue(Boolean.TRUE);
                pendingSource.setValue(null);
            }
            publishTimes();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            playingFlow.setValue(isPlaying);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Its code name and the detail of its cause (an HTTP status ...), else its own message, as the live engine's
            // listener (LivePreviewPlayerListener) words a failure: the HUD finds the failure's reason in it.
            String detail = error.getCause() != null && error.getCause().getMessage() != null ? error.getCause().getMessage()
                    : error.getMessage();
            errorFlow.setValue(error.getErrorCodeName() + (detail != null ? ": " + detail : ""));
            pendingSource.setValue(null);
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            if (size.width > 0 && size.height > 0) {
                resolution.setValue(size.width + "x" + size.height);
                quality.setValue(size.height + "p");
                aspect.setValue(size.width * size.pixelWidthHeightRatio / size.height);
            }
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            publishTracks(tracks);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            speed.setValue(parameters.speed);
        }
    };
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            publishTimes();
            if (player != null && boost == null && (Integer) volume.getValue() > 100) {
                // The audio session may come only once audio plays: the boost is set up then.
                applyBoost((Integer) volume.getValue());
            }
            if (player != null) {
                handler.postDelayed(this, 500L);
            }
        }
    };

    public PlayerController(int kind) {
        this.kind = kind;
    }

    /** Drives the flows from this player until another one is attached (null detaches). */
    public void attach(Player player, String source, boolean live) {
        handler.removeCallbacks(poll);
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        this.source = source;
        this.live = live;
        errorFlow.setValue(null);
        quality.setValue(""); resolution.setValue(null); aspect.setValue(null); // the new title's video size comes again
        loadedFlow.setValue(Boolean.FALSE);
        pendingSource.setValue(player != null ? source : null);
        if (player != null) {
            player.addListener(listener);
            status.setValue(player.getPlaybackState());
            bufferingFlow.setValue(player.getPlaybackState() == Player.STATE_BUFFERING);
            if (player.getPlaybackState() == Player.STATE_READY) {
                loadedFlow.setValue(Boolean.TRUE);
                pendingSource.setValue(null);
            }
            playingFlow.setValue(player.isPlaying());
            publishTracks(player.getCurrentTracks());
            handler.post(poll);
            // The volume and speed the HUD shows go on to the new player (not only the boost).
            setVolume((Integer) volume.getValue());
            setSpeed((Float) speed.getValue());
        } else {
            releaseBoost();
            status.setValue(Player.STATE_IDLE);
            playingFlow.setValue(Boolean.FALSE);
            bufferingFlow.setValue(Boolean.FALSE);
        }
    }

    public void setTitles(String title, String subtitle, String nextTitle) {
        this.title.setValue(title == null ? "" : title);
        this.subtitle.setValue(subtitle == null ? "" : subtitle);
        this.nextTitle.setValue(nextTitle);
        this.nextInfo.setValue(new gy3(nextTitle != null));
        this.nowPlaying.setValue(new NowPlaying(title, subtitle));
    }

    private void publishTimes() {
        Player p = player;
        if (p == null) {
            return;
        }
        positionFlow.setValue(Math.max(0L, p.getCurrentPosition()));
        long duration = p.getDuration();
        durationFlow.setValue(duration == C.TIME_UNSET ? 0L : duration);
        if (live) {
            long offset = p.getCurrentLiveOffset();
            liveEdge.setValue(offset == C.TIME_UNSET || offset < 15000L);
        }
    }

    private void publishTracks(Tracks tracks) {
        List audio = new ArrayList();
        List text = new ArrayList();
        for (Tracks.Group group : tracks.getGroups()) {
            int type = group.getType();
            if (type != C.TRACK_TYPE_AUDIO && type != C.TRACK_TYPE_TEXT) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                androidx.media3.common.Format format = group.getTrackFormat(i);
                String language = format.language == null || format.language.equals("und") ? null : format.language;
                String label = format.label == null ? "" : format.label;
                if (type == C.TRACK_TYPE_AUDIO) {
                    audio.add(new TrackOption(label, audio.size(), group.isTrackSelected(i), false, language, audio.size(), TrackLabelKind.AUDIO));
                } else {
                    String mime = format.sampleMimeType;
                    boolean bitmap = "application/pgs".equals(mime) || "application/vobsub".equals(mime) || "application/dvbsubs".equals(mime);
                    text.add(new TrackOption(label, text.size(), group.isTrackSelected(i), bitmap, language, text.size(), TrackLabelKind.SUBTITLE));
                }
            }
        }
        audioTracks.setValue(audio);
        subtitleTracks.setValue(text);
    }

    // Flows for the overlay (R8 names as the overlay calls them).
    public StateFlow G() { return status; }
    public StateFlow getPosition() { return positionFlow; }
    public StateFlow getDuration() { return durationFlow; }
    public StateFlow e() { return errorFlow; }
    public StateFlow b() { return prompt; }
    public StateFlow Q() { return title; }
    public StateFlow l() { return subtitle; }
    public StateFlow x() { return nextInfo; }
    public StateFlow k() { return quality; }
    public StateFlow h() { return aspect; }
    public StateFlow z() { return liveEdge; }
    public StateFlow d() { return volume; }
    public StateFlow X() { return metadata; }
    public StateFlow f() { return audioDelay; }
    public StateFlow c() { return passthrough; }
    public StateFlow H() { return resolution; }
    public StateFlow D() { return zoomMode; }
    public StateFlow g() { return speed; }
    public StateFlow w() { return nextTitle; }
    /** Audio tracks now. */
    public List o() { return (List) audioTracks.getValue(); }
    /** Subtitle tracks now. */
    public List V() { return (List) subtitleTracks.getValue(); }
    /** Audio and subtitle tracks as they change (the HUD's track popovers follow them). */
    public StateFlow getAudioTracks() { return audioTracks; }
    public StateFlow getSubtitleTracks() { return subtitleTracks; }
    /** Live stream? */
    public boolean P() { return live; }
    /** Audio delay and passthrough are offered (a player is attached). */
    public boolean O() { return player != null; }
    /** Subtitle style is offered (subtitle tracks exist). */
    public boolean t() { return !((List) subtitleTracks.getValue()).isEmpty(); }

    public void setMode(int mode) {
        this.mode.setValue(mode);
    }

    public StateFlow getMode() {
        return mode;
    }

    // Transport (the watch party and the remote keys).
    /** Playing, or asked to play while the stream buffers (not paused, idle or ended). */
    public boolean isPlaying() { return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED; }
    /** A player is attached and has a stream open (not idle, not ended). */
    public boolean isRunning() {
        if (player == null) return false;
        int state = player.getPlaybackState();
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED;
    }
    public boolean isLive() { return live; }
    /** How far behind the live edge playback is, in ms (null when unknown or not live). */
    public Long liveOffset() {
        if (player == null || !live) return null;
        long offset = player.getCurrentLiveOffset();
        return offset == C.TIME_UNSET ? null : offset;
    }
    @Override
    public void play() { if (player != null) player.play(); }
    /** Flips between playing and paused (the watch party calls it when the playing state disagrees with the party). */
    public void pause() {
        if (player == null) return;
        if (isPlaying()) player.pause(); else player.play();
    }
    @Override
    public void togglePlayback() { pause(); }
    /** Seeks by a relative offset in ms (negative goes back), never before the start. */
    public void seek(long offsetMs) {
        if (player == null) return;
        long target = Math.max(0L, player.getCurrentPosition() + offsetMs);
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET && duration > 0) target = Math.min(target, duration);
        player.seekTo(target);
    }
    /** Seeks to the position in ms (the overlay's seek bar), within 0 and the known duration. */
    @Override
    public void seekTo(long positionMs) {
        if (player == null) return;
        long target = Math.max(0L, positionMs);
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET && duration > 0) target = Math.min(target, duration);
        player.seekTo(target);
    }
    /** Seeks a live stream to the given offset behind the live edge, as liveOffset() counts it (the default position already lies behind); false when not possible. */
    public boolean seekLive(long offsetMs) {
        if (player == null || !live || !player.isCurrentMediaItemSeekable()) return false;
        player.seekToDefaultPosition();
        Long behind = liveOffset();
        if (offsetMs > 0) player.seekTo(Math.max(0L, player.getCurrentPosition() + (behind == null ? 0L : behind) - offsetMs));
        return true;
    }
    public void stop() { if (player != null) player.stop(); }
    /** The source still being opened (null once ready, failed or idle). */
    public StateFlow getSource() { return pendingSource; }
    public StateFlow getBuffering() { return bufferingFlow; }
    public StateFlow getLoaded() { return loadedFlow; }
    public StateFlow getError() { return errorFlow; }
    public StateFlow<NowPlaying> getState() { return nowPlaying; }
    /** The URL attached last. */
    public String getSourceUrl() { return source; }

    // The shell's names (RemoteKeyHandler, MediaSessionCoroutine): the player state (Player.STATE_*)
    // and what plays now, for the media session.
    public StateFlow getPlaybackState() { return status; }
    public StateFlow<NowPlaying> getCurrentItem() { return nowPlaying; }

    // MediaPlayer (the overlay's buttons and keys, PlayerActionCallback).
    /** The overlay is shown (dismissOverlay hides it) and the info panel is open (showInfo). */
    private final MutableStateFlow overlayShown = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    private final MutableStateFlow infoShown = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public StateFlow getOverlayShown() { return overlayShown; }
    public StateFlow getInfoShown() { return infoShown; }
    @Override
    public void dismissOverlay() { overlayShown.setValue(Boolean.FALSE); infoShown.setValue(Boolean.FALSE); }
    @Override
    public void showInfo() { infoShown.setValue(Boolean.TRUE); }
    /** Plays what comes before when the session that plays holds it (the live channel before, in Live TV's zap list), set by that session. */
    public Runnable onPrevious;
    @Override
    public void previous() { if (onPrevious != null) onPrevious.run(); else if (player != null) player.seekToPrevious(); }
    /** Plays what comes next when the session that plays holds it (the episode queue's next episode, Live TV's next channel), set by that session. */
    public Runnable onNext;
    @Override
    public void next() { if (onNext != null) onNext.run(); else if (player != null) player.seekToNext(); }
    /** Volume in percent, 0 to 200 (above 100 is the volume boost; the player itself tops out at 1.0). */
    @Override
    public void adjustVolume(int delta) {
        setVolume(Math.max(0, Math.min(200, ((Integer) volume.getValue()) + delta)));
    }
    @Override
    public void adjustSyncOffset(int delta) { setAudioDelay(((Integer) audioDelay.getValue()) + delta); }
    @Override
    public void resetSyncOffset() { setAudioDelay(0); }
    @Override
    public void toggleZoom() {
        ZoomMode[] modes = ZoomMode.values();
        ZoomMode current = (ZoomMode) zoomMode.getValue();
        setZoomMode(modes[(current.ordinal() + 1) % modes.length]);
    }
    public void setVolume(int percent) {
        volume.setValue(percent);
        if (player != null) player.setVolume(Math.max(0f, Math.min(1f, percent / 100f)));
        applyBoost(percent);
    }

    /** The gain stage of the volume boost (volume above 100%) on the player's audio session. */
    private android.media.audiofx.LoudnessEnhancer boost;
    private int boostSession = C.AUDIO_SESSION_ID_UNSET;

    /**
     * Above 100% the player's own volume stays at 1.0 and a LoudnessEnhancer on its audio session
     * adds the rest (200% = +6 dB); at or below 100% the enhancer is released. A device without the
     * effect plays at 100%.
     */
    private void applyBoost(int percent) {
        // The VOD engine attaches its ExoPlayerHandle, a ForwardingPlayer over the ExoPlayer.
        Player exo = player instanceof androidx.media3.common.ForwardingPlayer
                ? ((androidx.media3.common.ForwardingPlayer) player).getWrappedPlayer() : player;
        int session = exo instanceof androidx.media3.exoplayer.ExoPlayer
                ? ((androidx.media3.exoplayer.ExoPlayer) exo).getAudioSessionId() : C.AUDIO_SESSION_ID_UNSET;
        if (percent <= 100 || session == C.AUDIO_SESSION_ID_UNSET) {
            releaseBoost();
            return;
        }
        try {
            if (boost == null || boostSession != session) {
                releaseBoost();
                boost = new android.media.audiofx.LoudnessEnhancer(session);
                boostSession = session;
            }
            boost.setTargetGain((int) Math.round(2000.0 * Math.log10(percent / 100.0)));
            boost.setEnabled(true);
        } catch (RuntimeException | LinkageError unsupported) {
            releaseBoost();
        }
    }

    private void releaseBoost() {
        if (boost != null) {
            try {
                boost.release();
            } catch (RuntimeException ignored) {
            }
        }
        boost = null;
        boostSession = C.AUDIO_SESSION_ID_UNSET;
    }
    public void setAudioDelay(int ms) { audioDelay.setValue(ms); }
    public void setPassthrough(boolean on) { passthrough.setValue(on); }
    public void setZoomMode(ZoomMode mode) { zoomMode.setValue(mode); }
    public void setSpeed(float value) {
        speed.setValue(value);
        if (player != null) player.setPlaybackSpeed(value);
    }

    /** What plays now: accountId is its title as the party shows it, subtitle its second line. */
    public static final class NowPlaying {
        public final String accountId;
        public final String subtitle;

        public NowPlaying(String title, String subtitle) {
            this.accountId = title == null || title.isEmpty() ? null : title;
            this.subtitle = subtitle;
        }
    }

    /** The settings the player dialogs edit; snapshot() is their current value. */
    public static final class SettingsHolder {
        public final MutableStateFlow values = StateFlowKt.MutableStateFlow(null);

        public Object snapshot() {
            return values.getValue();
        }
    }

    // ---- track choices of the HUD's audio and subtitle popovers ----

    /** Plays the n-th track of the type (audio or text) in the order publishTracks lists them. */
    public void selectTrack(int trackType, int position) {
        Player p = player;
        if (p == null) {
            return;
        }
        int seen = 0;
        for (Tracks.Group group : p.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                if (seen++ == position) {
                    p.setTrackSelectionParameters(p.getTrackSelectionParameters().buildUpon()
                            .setTrackTypeDisabled(trackType, false)
                            .setOverrideForType(new androidx.media3.common.TrackSelectionOverride(group.getMediaTrackGroup(), i))
                            .build());
                    return;
                }
            }
        }
    }

    /** Turns the subtitles off. */
    public void disableSubtitles() {
        Player p = player;
        if (p != null) {
            p.setTrackSelectionParameters(p.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
        }
    }
}
