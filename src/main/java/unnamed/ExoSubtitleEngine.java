package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The movie and series engine on ExoPlayer (with subtitles): opens a VOD URL at a resume position,
 * reports through its listener (SubtitleEngineListener) to the player model ({@link PlayerCallbacks}),
 * selects audio and subtitle tracks, restarts on the software decoder when the hardware one fails,
 * and watches for a stream that plays without ever showing a video frame.
 */
public final class ExoSubtitleEngine {
    /** Error codes on a hardware decoder that a restart in software decoding can get past. */
    public static final Set HARDWARE_FAILURE_CODES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            4001, // ERROR_CODE_DECODER_INIT_FAILED
            4003, // ERROR_CODE_DECODING_FAILED
            4004  // ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
    )));
    /** Milliseconds after ready in which a video stream must show its first frame. */
    public static final long NO_VIDEO_TIMEOUT_MS = 15000L;

    public final Context context;
    public final PlayerCallbacks callbacks;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final NoVideoWatchdog watchdog = new NoVideoWatchdog();
    public ExoPlayerHandle player;
    public String currentUrl;
    public String userAgent;
    /** Extra request headers of the stream (e.g. Referer), set by PlayerSession.play. */
    public java.util.Map<String, String> requestHeaders = java.util.Collections.emptyMap();
    /** The Widevine licence server of the stream (null: no DRM), set by PlayerSession.play. */
    public String drmLicenseUrl;
    /** Decoding in software (after a rescue or by the user's choice). */
    public boolean softwareDecoding;
    /**
     * No hardware decoder takes the current video format (set by DecoderEventListener after each
     * decoder initialization), so the next player is built on software decoders.
     */
    public boolean forceSoftwareDecoder;
    public boolean hasVideoTrack;
    /** The item is known to be audio only (no audio-only notice then). */
    public boolean audioOnlyExpected;
    public boolean started;
    /** Errors carry ExoPlayer's code name. */
    public boolean detailedErrors;
    /** elapsedRealtime of the first frame of this open (null before). */
    public Long firstFrameAt;
    /** The audio tracks as the menu lists them (AudioTrackRef, indexed by the option id). */
    public List audioSelections = new ArrayList();
    /** Restarts the open URL on the software decoder (this engine's own restart in software). */
    public DecoderRescue rescueHandler;
    /** What the rescue handler hands back to open (resume position ...). */
    public Object rescueOptions;
    /** Subtitle track chosen by the user (-1 = none chosen, the language rule applies). */
    public int chosenSubtitle = -1;
    public boolean subtitlesOff;
    private long resumeMs;
    /** The player callbacks: a SubtitleEngineListener over this engine (attachListener replaces it). */
    private androidx.media3.common.Player.Listener listener;
    /** The shell's video view (null while none is shown): the player, and each new one, draws on it. */
    public android.view.SurfaceView surfaceView;

    public ExoSubtitleEngine(Context context, PlayerCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.listener = new SubtitleEngineListener(this);
        this.rescueHandler = (url, options) -> restartInSoftware();
        // The model's release closes the session here too: the player only, as this engine's release releases the model;
        // its title goes with it (nothing is loaded then, so the VOD areas show no title or HUD of it).
        ((PlayerViewModel) callbacks.viewModel).onRelease = () -> {
            releasePlayer();
            if (callbacks.controller != null) {
                callbacks.controller.setTitles(null, null, null);
            }
        };
    }

    public void attachListener(androidx.media3.common.Player.Listener listener) {
        if (player != null && this.listener != null) {
            player.removeListener(this.listener);
        }
        this.listener = listener;
        if (player != null && listener != null) {
            player.addListener(listener);
        }
    }

    /** Hands the video view to the player (null: takes it away). */
    public void setSurfaceView(android.view.SurfaceView view) {
        surfaceView = view;
        if (player != null) {
            player.setVideoSurfaceView(view);
        }
    }

    /** Opens the URL (from resumeMs when positive) on a new player. */
    public void open(String url, long resumeMs) {
        releasePlayer();
        this.currentUrl = url;
        this.resumeMs = resumeMs;
        this.started = false;
        this.firstFrameAt = null;
        this.hasVideoTrack = false;
        this.audioSelections = new ArrayList();
        this.rescueOptions = resumeMs;
        PlayerViewModel viewModel = (PlayerViewModel) callbacks.viewModel;
        viewModel.prepare();
        ExoPlayerHandle handle = buildPlayer();
        this.player = handle;
        if (surfaceView != null) {
            handle.setVideoSurfaceView(surfaceView);
        }
        if (listener != null) {
            handle.addListener(listener);
        }
        MediaItem.Builder item = new MediaItem.Builder().setUri(url);
        if (drmLicenseUrl != null) {
            item.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(drmLicenseUrl).build());
        }
        handle.setMediaItem(item.build(), resumeMs > 0 ? resumeMs : C.TIME_UNSET);
        handle.prepare();
        handle.setPlayWhenReady(true);
        PlayerController controller = callbacks.controller;
        if (controller != null) {
            controller.attach(handle, url, false);
        }
    }

    /** Reopens the current URL in software decoding, from the position now played. */
    public void restartInSoftware() {
        String url = currentUrl;
        if (url == null) {
            return;
        }
        long position = player != null ? Math.max(0L, player.getCurrentPosition()) : resumeMs;
        softwareDecoding = true;
        openKeepingTracks(url, position);
    }

    /** Opens the same title on a new player (a restart, a new link) with the picks of the one that played. */
    public void openKeepingTracks(String url, long position) {
        // The HUD's audio and subtitle picks (and subtitles Off) live in the player's parameters: the new player takes them.
        TrackSelectionParameters tracks = player != null ? player.getTrackSelectionParameters() : null;
        open(url, position);
        if (tracks != null) player.setTrackSelectionParameters(tracks);
    }

    private ExoPlayerHandle buildPlayer() {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (userAgent != null) {
            http.setUserAgent(userAgent);
        }
        if (requestHeaders != null && !requestHeaders.isEmpty()) {
            http.setDefaultRequestProperties(requestHeaders);
        }
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(context).setEnableDecoderFallback(true);
        if (softwareDecoding || forceSoftwareDecoder) {
            renderers.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            renderers.setMediaCodecSelector((mimeType, secure, tunneling) -> {
                List all = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling);
                List software = new ArrayList();
                for (Object info : all) {
                    if (((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) info).softwareOnly) {
                        software.add(info);
                    }
                }
                return software.isEmpty() ? all : software;
            });
        }
        ExoPlayer exo = new ExoPlayer.Builder(context, renderers)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, http)))
                .build();
        exo.addAnalyticsListener(new DecoderEventListener(this));
        return new ExoPlayerHandle(exo);
    }

    public boolean isHardwareDecoding() {
        return !(softwareDecoding || forceSoftwareDecoder);
    }

    /** Playback reached STATE_READY: the model takes commands; a video stream must now show a frame. */
    public void onReady() {
        PlayerViewModel viewModel = (PlayerViewModel) callbacks.viewModel;
        viewModel.loadingFlow.setValue(Boolean.FALSE);
        viewModel.setPlayerReady(true);
        if (!started && hasVideoTrack) {
            watchdog.arm();
        }
    }

    /**
     * Applies the track choice to the new tracks: the user's subtitle pick, else the model's
     * subtitle language; the audio track of the primary (then secondary) language.
     */
    public void applyTracks(qp6 tracks) {
        ExoPlayerHandle handle = player;
        if (handle == null) {
            return;
        }
        PlayerViewModel viewModel = (PlayerViewModel) callbacks.viewModel;
        TrackSelectionParameters.Builder builder = handle.getTrackSelectionParameters().buildUpon();
        // Only the engine's own choice (selectSubtitle) is written back: the HUD's subtitles Off
        // (PlayerController.disableSubtitles) lives in the player's parameters and stays.
        if (subtitlesOff || chosenSubtitle >= 0) {
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, subtitlesOff);
        }
        if (viewModel.primaryLanguage != null || viewModel.secondaryLanguage != null) {
            String[] languages = viewModel.secondaryLanguage != null && viewModel.primaryLanguage != null
                    ? new String[]{viewModel.primaryLanguage, viewModel.secondaryLanguage}
                    : new String[]{viewModel.primaryLanguage != null ? viewModel.primaryLanguage : viewModel.secondaryLanguage};
            builder.setPreferredAudioLanguages(languages);
        }
        if (viewModel.subtitleLanguage != null) {
            builder.setPreferredTextLanguage(viewModel.subtitleLanguage);
        }
        if (chosenSubtitle >= 0 && !subtitlesOff) {
            int x = 0;
            for (Object o : tracks.groups) {
                pp6 group = (pp6) o;
                if (group.group.trackType != C.TRACK_TYPE_TEXT) {
                    continue;
                }
                if (chosenSubtitle < x + group.length) {
                    builder.setOverrideForType(new TrackSelectionOverride(group.real.getMediaTrackGroup(), chosenSubtitle - x));
                    break;
                }
                x += group.length;
            }
        }
        TrackSelectionParameters parameters = builder.build();
        if (!parameters.equals(handle.getTrackSelectionParameters())) {
            handle.setTrackSelectionParameters(parameters);
        }
    }

    /** Plays the audio track with this option id (from the audio menu). */
    public void selectAudio(int id) {
        ExoPlayerHandle handle = player;
        if (handle == null || id < 0 || id >= audioSelections.size()) {
            return;
        }
        AudioTrackRef ref = (AudioTrackRef) audioSelections.get(id);
        handle.setTrackSelectionParameters(handle.getTrackSelectionParameters().buildUpon()
                .setOverrideForType(new TrackSelectionOverride(ref.group.real, ref.trackIndex))
                .build());
    }

    /** Shows the subtitle track with this option id (-1 turns subtitles off). */
    public void selectSubtitle(int id) {
        subtitlesOff = id < 0;
        chosenSubtitle = id;
        if (player != null) {
            applyTracks(new qp6(player.getCurrentTracks()));
        }
    }

    public void release() {
        releasePlayer();
        currentUrl = null;
        ((PlayerViewModel) callbacks.viewModel).release();
    }

    private void releasePlayer() {
        watchdog.disarm();
        ExoPlayerHandle handle = player;
        player = null;
        if (handle != null) {
            if (listener != null) {
                handle.removeListener(listener);
            }
            PlayerController controller = callbacks.controller;
            if (controller != null) {
                controller.attach(null, null, false);
            }
            handle.release();
        }
    }

    /** Reports a stream that plays but shows no frame within NO_VIDEO_TIMEOUT_MS of ready. */
    public final class NoVideoWatchdog implements Runnable {
        private boolean armed;

        public void arm() {
            handler.removeCallbacks(this);
            armed = true;
            handler.postDelayed(this, NO_VIDEO_TIMEOUT_MS);
        }

        public void disarm() {
            armed = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!armed || started || !hasVideoTrack) {
                return;
            }
            armed = false;
            Log.w("ExoSubtitleEngine", "no video frame " + NO_VIDEO_TIMEOUT_MS + " ms after ready");
            callbacks.reportError(detailedErrors ? new DetailedPlaybackError("no video frame") : PlaybackFailure.INSTANCE);
        }
    }
}
