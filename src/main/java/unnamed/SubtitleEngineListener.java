/*
 * Receives the player's events and turns each one into updates of the PlayerViewModel reached
 * through engine.callbacks.viewModel, plus a few fields on the engine itself. A track change
 * recomputes video presence and the audio-only flag, builds numbered audio and subtitle option
 * lists, stores the audio selections on the engine, and finally hands the tracks to
 * engine.applyTracks. Start, size, state and cue events set the buffering, video-info, frame-rate
 * and cue state. An error either restarts the current URL in software decoding or is reported as a
 * failure.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Set;
import kotlin.jvm.functions.Function0;

import tv.own.owntv.player.TrackLabelKind;

/**
 * Forwards the player callbacks of an {@link ExoSubtitleEngine} to its PlayerViewModel.
 */
public final class SubtitleEngineListener implements bn4 {
    /**
     * Engine whose callbacks, watchdog and track state every handler reads or updates; it is set
     * once at construction.
     */
    public final ExoSubtitleEngine engine;

    public SubtitleEngineListener(ExoSubtitleEngine exoSubtitleEngine) {
        this.engine = exoSubtitleEngine;
    }

    @Override
    public final void onLoadingChanged(final boolean loading) {
        ((PlayerViewModel) this.engine.callbacks.viewModel).loadingFlow.setValue(Boolean.valueOf(loading));
    }

    @Override
    public final void onTracksChanged(final qp6 tracks) {
        tracks.getClass();
        ExoSubtitleEngine engine = this.engine;
        // An empty group list leaves hasVideoTrack, the audio-only flag and the watchdog
        // untouched, but the audio and subtitle lists below are still rebuilt, as empty lists.
        if (!tracks.groups.isEmpty()) {
            vf2 groups = tracks.groups;
            // a group of type 2 is a video track
            boolean hasVideo = false;
            int size = groups.size();
            for (int i = 0; i < size; i++) {
                if (((pp6) groups.get(i)).group.trackType == 2) {
                    hasVideo = true;
                    break;
                }
            }
            engine.hasVideoTrack = hasVideo;
            // Audio-only is reported only when no video group exists and the engine was not
            // already expecting audio-only content; hasVideo false with audioOnlyExpected true
            // gives false.
            boolean audioOnly = !hasVideo && !engine.audioOnlyExpected;
            PlayerViewModel viewModel = (PlayerViewModel) engine.callbacks.viewModel;
            // While audioOnlyOverride holds true, the detected value is not written to
            // audioOnlyFlow.
            if (!((Boolean) viewModel.audioOnlyOverride.getValue())) {
                viewModel.audioOnlyFlow.setValue(Boolean.valueOf(audioOnly));
            }
            if (!hasVideo) {
                Log.i("ExoSubtitleEngine", "no video track in this file \u2014 audio-only, no-video watchdog disarmed");
                // Without a video track the watchdog is disarmed now, instead of waiting for
                // onPlaybackStarted, which also disarms it.
                engine.watchdog.disarm();
            }
        }
        ExoSubtitleEngine audioEngine = this.engine;
        // rebuild the audio track list for the new content
        final ArrayList audioTracks = new ArrayList<>();
        final ArrayList audioTrackSelections = new ArrayList<>();
        j0 it = tracks.groups.listIterator(0);
        // x numbers audio tracks across all audio groups in iteration order, so it is both the
        // option id and the index in audioSelections. For example, groups of 2 and 1 audio tracks
        // give ids 0, 1 and 2.
        int x = 0;
        while (it.hasNext()) {
            pp6 next = (pp6) it.next();
            // Track type 1 selects audio groups. Each track becomes one option, with a null label
            // stored as an empty string and its selected flag copied from the group's selected
            // array.
            if (next.group.trackType == 1) {
                int length = next.length;
                for (int i2 = 0; i2 < length; i2++) {
                    nv1 format = next.formatAt(i2);
                    format.getClass();
                    String str = format.label;
                    audioTracks.add(new TrackOption(str == null ? "" : str, x, next.selected[i2], false, format.language, x, TrackLabelKind.AUDIO, 24));
                    audioTrackSelections.add(new AudioTrackRef(x, next.group, i2));
                    x++;
                }
            }
        }
        // The selections list is replaced on every track change, so refs built for earlier content
        // are dropped.
        audioEngine.audioSelections = audioTrackSelections;
        PlayerCallbacks callbacks = audioEngine.callbacks;
        PlayerViewModel audioViewModel = (PlayerViewModel) callbacks.viewModel;
        audioViewModel.audioTracksFlow.setValue(audioTracks);
        audioViewModel.audioTrackCount.setValue(Integer.valueOf(audioTracks.size()));
        ExoSubtitleEngine subtitleEngine = this.engine;
        // rebuild the subtitle track list for the new content
        final ArrayList subtitleTracks = new ArrayList<>();
        j0 it2 = tracks.groups.listIterator(0);
        int x2 = 0;
        while (it2.hasNext()) {
            pp6 next2 = (pp6) it2.next();
            // Type 3 selects subtitle groups; x2 numbers subtitle tracks across groups the same
            // way x does for audio.
            if (next2.group.trackType == 3) {
                int length = next2.length;
                for (int i4 = 0; i4 < length; i4++) {
                    nv1 format = next2.formatAt(i4);
                    format.getClass();
                    String mimeType = format.mimeType;
                    // PGS, VobSub and DVB subtitle MIME types are flagged as bitmap subtitles;
                    // other MIME types are not.
                    boolean bitmap = Checks.same(mimeType, "application/pgs") || Checks.same(mimeType, "application/vobsub") || Checks.same(mimeType, "application/dvbsubs");
                    String str3 = format.label;
                    subtitleTracks.add(new TrackOption(str3 == null ? "" : str3, x2, next2.selected[i4], bitmap, format.language, x2, TrackLabelKind.SUBTITLE, 16));
                    x2++;
                }
            }
        }
        PlayerCallbacks subtitleCallbacks = subtitleEngine.callbacks;
        // Subtitle options are published only when tracksEnabled is set, while the audio lists
        // above are published unconditionally.
        if (((PlayerViewModel) subtitleCallbacks.viewModel).config.tracksEnabled) {
            ((PlayerViewModel) subtitleCallbacks.viewModel).subtitleTracksFlow.setValue(subtitleTracks);
            ((PlayerViewModel) subtitleCallbacks.viewModel).subtitleTrackCount.setValue(Integer.valueOf(subtitleTracks.size()));
        }
        // applyTracks runs last, after the view-model lists and engine.audioSelections have
        // already been updated.
        this.engine.applyTracks(tracks);
    }

    @Override
    public final void onPlaybackStarted() {
        ExoSubtitleEngine engine = this.engine;
        // firstFrameAt is recorded only once, from the elapsed-realtime clock; later start events
        // keep the first timestamp.
        if (engine.firstFrameAt == null) {
            engine.firstFrameAt = SystemClock.elapsedRealtime();
        }
        this.engine.started = true;
        // Starting playback disarms the watchdog, clears buffering and removes any shown error.
        this.engine.watchdog.disarm();
        PlayerCallbacks callbacks = this.engine.callbacks;
        ((PlayerViewModel) callbacks.viewModel).bufferingFlow.setValue(Boolean.FALSE);
        ((PlayerViewModel) callbacks.viewModel).setError(null);
        if (((PlayerViewModel) callbacks.viewModel).config.tracksEnabled) {
            PlayerViewModel viewModel = (PlayerViewModel) callbacks.viewModel;
            // onFirstFrame runs only when tracks are enabled, resumeHandled is still false and a
            // callback is set. Nothing here sets resumeHandled, so the callback may run on each
            // start event while that flag stays false.
            if (!viewModel.resumeHandled) {
                Function0 onFirstFrame = viewModel.onFirstFrame;
                if (onFirstFrame != null) {
                    onFirstFrame.invoke();
                }
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(final i47 videoSize) {
        videoSize.getClass();
        int width = videoSize.width;
        // A size with a zero or negative width or height skips the view-model update, but the code
        // still falls through to the frame-rate check below.
        if (width > 0) {
            int height = videoSize.height;
            if (height > 0) {
                PlayerCallbacks callbacks = this.engine.callbacks;
                float pixelRatio = videoSize.pixelRatio;
                ((PlayerViewModel) callbacks.viewModel).videoInfo.width = width;
                ((PlayerViewModel) callbacks.viewModel).videoInfo.height = height;
                ((PlayerViewModel) callbacks.viewModel).videoInfo.pixelRatio = pixelRatio;
                // Within this branch the height is positive, so zeroSizeFrames is reset to 0 and
                // lastVideoHeight records the new height.
                if (height > 0) {
                    ((PlayerViewModel) callbacks.viewModel).zeroSizeFrames = 0;
                }
                if (height > 0) {
                    ((PlayerViewModel) callbacks.viewModel).lastVideoHeight = height;
                }
                ((PlayerViewModel) callbacks.viewModel).refreshVideoInfo();
                ((PlayerViewModel) callbacks.viewModel).aspectRatio.post(RatioUtils.rationalOf(width, height));
                ((PlayerViewModel) callbacks.viewModel).syncAspect();
                int sessionId = ((PlayerViewModel) callbacks.viewModel).sessionId;
                PlayerViewModel viewModel = (PlayerViewModel) callbacks.viewModel;
                // The task captures the sessionId as it is read at this size change.
                Coroutines.launch(viewModel.scope, null, null, new PlayerTask(sessionId, viewModel, null, 3), 3);
            }
        }
        ExoPlayerHandle handle = this.engine.player;
        // Without a player handle, or when the handle has no video format, the frame rate is left
        // as it was.
        if (handle == null) {
            return;
        }
        handle.checkThread();
        nv1 format = handle.getVideoFormat();
        if (format == null) {
            return;
        }
        float frameRate = format.frameRate;
        // Only a positive frame rate is published; zero or a negative value is ignored. syncAspect
        // runs again after the new rate is set.
        if (frameRate > 0.0F) {
            PlayerViewModel viewModel = (PlayerViewModel) this.engine.callbacks.viewModel;
            viewModel.frameRateFlow.setValue(Float.valueOf(frameRate));
            viewModel.syncAspect();
        }
    }

    @Override
    public final void onPlaybackStateChanged(final int playbackState) {
        ExoSubtitleEngine engine = this.engine;
        PlayerCallbacks callbacks = engine.callbacks;
        ((PlayerViewModel) callbacks.viewModel).bufferingFlow.setValue(Boolean.valueOf(playbackState == 2));
        if (playbackState == 3) {
            engine.onReady();
        }
        if (playbackState == 4) {
            PlayerViewModel viewModel = (PlayerViewModel) callbacks.viewModel;
            Coroutines.launch(viewModel.scope, null, null, new PlayerJob(1, viewModel, null), 3);
        }
    }

    @Override
    public final void onError(final kk1 playbackException) {
        playbackException.getClass();
        Log.w("ExoSubtitleEngine", "ExoPlayer error: ".concat(playbackException.describe()), playbackException);
        ExoSubtitleEngine engine = this.engine;
        final String url = engine.currentUrl;
        Set codes = ExoSubtitleEngine.HARDWARE_FAILURE_CODES;
        int errorCode = playbackException.errorCode;
        // listed errors on the hardware decoder restart playback with software decoding
        if (codes.contains(errorCode) && engine.isHardwareDecoding() && url != null) {
            Log.w("ExoSubtitleEngine", "software rescue: " + playbackException.describe() + " on the hardware decoder, restarting in software decode");
            DecoderRescue rescue = engine.rescueHandler;
            // If no rescue handler is set, the method still returns below, so a rescuable error is
            // neither restarted nor reported.
            if (rescue != null) {
                rescue.restartInSoftware(url, engine.rescueOptions);
            }
            return;
        }
        // Codes 4001, 4005 and 5001 are reported as format errors and all others as playback
        // errors. detailedErrors chooses between a variant carrying the exception's description
        // and a shared singleton; for example, 4001 with detailedErrors false reports
        // FormatFailure.INSTANCE.
        engine.callbacks.reportError(errorCode != 4001 && errorCode != 4005 && errorCode != 5001
                ? engine.detailedErrors ? new DetailedPlaybackError(playbackException.describe()) : PlaybackFailure.INSTANCE
                : engine.detailedErrors ? new DetailedFormatError(playbackException.describe()) : FormatFailure.INSTANCE);
    }

    @Override
    public final void onCues(final zl0 captionGroup) {
        captionGroup.getClass();
        PlayerCallbacks callbacks = this.engine.callbacks;
        vf2 cues = captionGroup.cues;
        ((PlayerViewModel) callbacks.viewModel).cuesFlow.setValue(cues);
    }
}
