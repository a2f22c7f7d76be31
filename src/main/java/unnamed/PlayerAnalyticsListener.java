package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.util.Log;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import tv.own.owntv.player.PlayerFailureReason;

public final class PlayerAnalyticsListener implements w6 {
    public final LivePreviewEngine engine;

    public PlayerAnalyticsListener(LivePreviewEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void d(v6 eventTime, Exception exception) {
        this.engine.sessionInfo.lastError = LivePreviewEngine.describeError("audio", exception);
    }

    @Override
    public final void e(v6 eventTime, Exception exception) {
        String message = exception.getMessage();
        // Some exceptions have no message, so the class name stands in to keep the error text
        // readable.
        if (message == null) {
            message = exception.getClass().getSimpleName();
        }
        this.engine.sessionInfo.lastError = "audio: " + message;
    }

    @Override
    public final void f(v6 eventTime, o43 loadEventInfo, gk3 mediaLoadData,
                        IOException exception, boolean wasCanceled) {
        exception.getClass();
        String str = null;
        Integer status = HttpErrors.statusCode(exception);

        // A status of -1 in the log means no HTTP status could be read from the exception.
        AppLog.log("load_error status=" + (status != null ? status : -1)
                + " type=" + exception.getClass().getSimpleName()
                + " dataType=" + mediaLoadData.a
                + " canceled=" + wasCanceled
                + " uri=" + w20.S(loadEventInfo.c.toString()));

        // Only uncanceled failures with an HTTP status drive the retry or handoff logic; the rest
        // are logged only.
        if (status == null || wasCanceled) return;

        HlsUrlUtils helper = HlsUrlUtils.INSTANCE;
        if (status == 458) {
            LivePreviewEngine engine = this.engine;
            String uri = loadEventInfo.c.toString();
            str = engine.currentUrl;
            if (str != null) {
                HlsUrlUtils.recordFetched(str);
                // The sessionRetried flag makes this report fire once per session, however many
                // 458 responses arrive.
                if (!engine.sessionInfo.sessionRetried) {
                    engine.sessionInfo.sessionRetried = true;
                    AppLog.log("provider refused with HTTP 458 (account session still in use) uri=" + w20.S(uri));
                    ExecutorService executor = PlayerFailureReporter.executor;
                    PlayerFailureReporter.report(engine.context, "ExoPlayer", true, PlayerFailureReason.ONE_SESSION_PROVIDER,
                            "HTTP 458 while the previous engine's session was still open — waiting and retrying once");
                }
            }
        } else if (mediaLoadData.a == 1 && this.engine.hlsInferred) {
            switch (status.intValue()) {
                case 403:
                case 404:
                case 410:
                    LivePreviewEngine engine = this.engine;
                    String uri = loadEventInfo.c.toString();
                    MutableStateFlow handoffFlag = engine.handoffFlag;
                    Set refusedSegmentUrls = engine.refusedSegmentUrls;
                    String currentUrl = engine.currentUrl;
                    // Set.add returns false for a URI already seen, so repeats of one segment are
                    // not counted twice.
                    if (currentUrl != null && refusedSegmentUrls.add(uri)) {
                        int refused = refusedSegmentUrls.size();
                        // Only the first distinct refusal on this load is recorded as a load
                        // failure.
                        if (refused == 1) {
                            engine.noteLoadFailure("segment HTTP " + status.intValue());
                        }
                        AppLog.log("segment refused (HTTP " + status.intValue() + ") " + refusedSegmentUrls.size() + "/2 distinct segments on this load");
                        // Two distinct refused segments trigger the handoff; the flag check keeps
                        // it from repeating once set.
                        if (refusedSegmentUrls.size() >= 2 && !((Boolean) handoffFlag.getValue()).booleanValue()) {
                            String hostKey = HlsUrlUtils.hostKey(currentUrl);
                            // When no host key can be derived, the normalized full URL is tracked
                            // instead.
                            if (hostKey != null) {
                                HlsUrlUtils.fallbackHosts.add(hostKey);
                            } else {
                                ConcurrentHashMap.KeySetView trackedUrlSet = HlsUrlUtils.trackedUrls;
                                trackedUrlSet.add(HlsUrlUtils.normalizeUrl(currentUrl));
                            }
                            AppLog.log("provider refuses its own signed segment URLs — ExoPlayer cannot re-sign them; handing this panel to mpv");
                            handoffFlag.setValue(Boolean.TRUE);
                            ExecutorService executor = PlayerFailureReporter.executor;
                            PlayerFailureReporter.report(engine.context, "ExoPlayer", true, PlayerFailureReason.MPV_HANDOFF,
                                    "provider refused " + status.intValue() + " on " + refusedSegmentUrls.size() + " signed segment URLs");
                        }
                    }
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public final void i(v6 eventTime, Exception exception) {
        this.engine.sessionInfo.lastError = LivePreviewEngine.describeError("video", exception);
    }

    @Override
    public final void o(v6 eventTime, int selectedIndex, int totalCount, boolean lastChunk) {
        this.engine.pin.put(selectedIndex, new kotlin.Pair(totalCount, lastChunk));
    }

    @Override
    public final void p(v6 eventTime, o43 loadEventInfo, gk3 mediaLoadData) {
        // Skips building the log string when logging is off.
        if (!AppLog.enabled) return;
        int dataType = mediaLoadData.a;
        long durationMs = loadEventInfo.f;
        long bytes = loadEventInfo.g;
        AppLog.log("load_completed dataType=" + dataType + " durationMs=" + durationMs + " bytes=" + bytes);
    }

    @Override
    public final void s(v6 eventTime, String decoderName, long initializationDurationMs) {
        decoderName.getClass();
        this.engine.sessionInfo.decoderName = decoderName;
        Boolean isHardware = DecoderKinds.isHardware(decoderName);
        this.engine.sessionInfo.hardwareDecoder = isHardware;
        // isHardware may be null, and the comparisons then yield "kind unknown" instead of failing
        // on unboxing.
        String kind = jk2.h(isHardware, Boolean.TRUE) ? "hardware" :
                jk2.h(isHardware, Boolean.FALSE) ? "software" :
                        "kind unknown";
        AppLog.log("video decoder: " + decoderName + " (" + kind + ", init " + initializationDurationMs + "ms)");
        // Warns only when hardware decoding was requested and the decoder is known to be software;
        // an unknown kind never warns.
        if (jk2.h(isHardware, Boolean.FALSE) && this.engine.hardwareDecodeEnabled) {
            String warning = "hardware decoding is ON but '" + decoderName +
                    "' is a software decoder — the renderer fell back after the hardware one failed";
            Log.w("OwnTV-LivePreviewEngine", warning);
            AppLog.log(warning);
        }
        LivePreviewEngine engine = this.engine;
        // Re-evaluated on every decoder initialization from the player's current state.
        engine.forceSoftwareDecoder = ContinuationStateKt.shouldForceSoftwareDecoder(engine.exoPlayer);
    }
}
