/*
 * Turns player callbacks into updates on the shared LivePreviewEngine: its MutableStateFlows for
 * the UI and its previewState record of flags and counters. Size, cue, track and first-frame
 * callbacks just publish derived values. The error callback walks an ordered ladder of one-shot
 * recoveries: HLS retry, one-session wait, Retry-After wait, User-Agent swap, decoder rebuild and
 * alternate format. Each rung sets its previewState flag before posting a reopen task, so a repeat
 * failure drops to the next rung and finally to the ERROR state. The playback-state callback
 * drives LOADING, PLAYING and reconnect handling, arms a stall watchdog and detects re-buffer
 * flapping.
 */
package unnamed;

import tv.own.owntv.player.LivePreviewEngine;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.os.SystemClock;
import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.text.StringsKt;
import android.util.Log;

import com.google.common.collect.UnmodifiableIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import tv.own.owntv.player.PlayerFailureReason;
import tv.own.owntv.player.TrackLabelKind;

/**
 * Keeps no state besides the engine reference. Every decision reads and writes the engine's fields
 * and previewState, which engine tasks such as ReopenTask and RebuildTask share.
 */
public final class LivePreviewPlayerListener implements bn4 {
    /**
     * Set once in the constructor; every callback below acts on this same engine.
     */
    public final LivePreviewEngine engine;

    public LivePreviewPlayerListener(final LivePreviewEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void L(final boolean isPlaying) {
        final MutableStateFlow playing = this.engine.isPlayingFlow;
        final Boolean value = isPlaying;
        // getClass() on a reference throws NullPointerException when it is null, so each such call
        // acts as a non-null check before the write.
        playing.getClass();
        playing.setValue(value);
    }

    @Override
    public final void a(final i47 videoSize) {
        videoSize.getClass();
        int height = videoSize.b;
        // Example: b = 2160 stores 2160 in upstreamFlow and "2160p" in statusFlow and sets mark. b
        // = 720 stores "720p" but leaves mark as it was, because this method never clears it.
        if (height > 0) {
            final MutableStateFlow heightFlow = this.engine.upstreamFlow;
            Integer value = height;
            heightFlow.getClass();
            heightFlow.setValue(value);
            MutableStateFlow labelFlow = this.engine.statusFlow;
            String label = videoSize.b + "p";
            labelFlow.getClass();
            labelFlow.setValue(label);
            if (videoSize.b > 1080) {
                this.engine.mark = true;
            }
        }
        int width = videoSize.a;
        if (width > 0) {
            int videoHeight = videoSize.b;
            if (videoHeight > 0) {
                // The aspect ratio comes from field c together with width and height. Both
                // dimensions must be positive, which keeps a zero denominator out of the call.
                this.engine.videoAspect.setValue(ContinuationStateKt.aspectRatio(videoSize.c, width, videoHeight));
                final MutableStateFlow urlFlow = this.engine.urlFlow;
                final Integer first = videoSize.a;
                final Integer second = videoSize.b;
                // The pair is always (width, height) in that order, published to urlFlow only when
                // both are positive.
                final Pair size = new Pair(first, second);
                urlFlow.getClass();
                urlFlow.setValue(size);
            }
        }
        // Layout and overlay refresh run on every call, even when both dimensions were zero and no
        // flow changed.
        this.engine.applyVideoLayout();
        this.engine.refreshOverlay();
    }

    @Override
    public final void b(final kk1 error) {
        error.getClass();
        Log.w("Acme-LivePreviewEngine", "ExoPlayer error: ".concat(error.b()), error);
        final boolean enabled = DebugLog.enabled;
        DebugLog.log("player_error code=" + error.b() + " hasPlayed=" + this.engine.previewState.hasPlayed);
        final boolean hasPlayed = this.engine.previewState.hasPlayed;
        boolean hlsHttpError = false;
        // After first play, any error becomes a reconnect unless reconnect or the watchdog is
        // halted. The second argument is true only when hlsInferred holds and l is 2004. If
        // playback had started and either halt flag is set, no branch below matches and the method
        // returns with every flow unchanged.
        if (hasPlayed && !this.engine.previewState.reconnectHalted && !this.engine.previewState.watchdogHalted) {
            final LivePreviewEngine owner = this.engine;
            if (owner.hlsInferred && error.l == 2004) {
                hlsHttpError = true;
            }
            owner.scheduleReconnect("error ".concat(error.b()), hlsHttpError);
            return;
        }
        if (!this.engine.previewState.hasPlayed) {
            if (!this.engine.previewState.hlsRetried) {
                final LivePreviewEngine owner = this.engine;
                // A redirected .ts URL that actually serves a playlist is retried once as HLS.
                if (!owner.hlsInferred && owner.previewState.tsSource && error.l == 3003) {
                    final LivePreviewEngine target = this.engine;
                    final yk1 exoPlayer = target.exoPlayer;
                    // Without a player or a URL the method returns with hlsRetried still false, so
                    // a later error can still take this path.
                    if (exoPlayer == null) {
                        return;
                    }
                    final String currentUrl = target.currentUrl;
                    if (currentUrl == null) {
                        return;
                    }
                    // Both flags are set before the reopen is posted, so an error from the
                    // reopened HLS attempt skips this branch and forceHls stays in effect for it.
                    target.previewState.hlsRetried = true;
                    target.previewState.forceHls = true;
                    final HlsUrlUtils instance = HlsUrlUtils.INSTANCE;
                    // The failing URL is recorded through HlsUrlUtils.recordBlocked before the
                    // retry, in addition to the flag changes.
                    HlsUrlUtils.recordBlocked(currentUrl);
                    target.stateLive.setValue(LivePreviewEngine.State.LOADING);
                    final MutableStateFlow buffering = target.bufferingFlow;
                    Boolean value = Boolean.TRUE;
                    buffering.getClass();
                    buffering.setValue(value);
                    target.errorState.setValue(null);
                    target.errorInfoFlow.setValue(null);
                    DebugLog.log("redirected .ts response is HLS \u2014 retrying with HlsMediaSource");
                    // Handler.post defers the reopen until after this callback returns. ReopenTask
                    // receives mode 1 here.
                    target.mainHandler.post(new ReopenTask(target, currentUrl, exoPlayer, 1));
                    return;
                }
            }
            // This ladder runs unless the provider is marked one-session and its session wait is
            // still pending. In that case the first error goes to the two-second wait at the end
            // instead, and errors after that wait come back through here.
            if (!this.engine.previewState.oneSessionProvider || this.engine.previewState.sessionWaitDone) {
                final LivePreviewEngine owner = this.engine;
                final Integer status = ErrorFactory.httpStatusOf(error);
                // Only an HTTP 429 with a stored retryAfterSeconds value, a URL and a player
                // qualifies. Otherwise the code moves on to the User-Agent check.
                if (status != null && status.intValue() == 429) {
                    final Integer retryAfterSeconds = owner.retryAfterSeconds;
                    if (retryAfterSeconds != null) {
                        final int intValue = retryAfterSeconds;
                        final String currentUrl = owner.currentUrl;
                        if (currentUrl != null && owner.exoPlayer != null) {
                            final int waits = owner.previewState.retryAfterWaits;
                            final LivePreviewState state = owner.previewState;
                            // Allows five waits: the counter goes 0 to 1 up to 4 to 5. A sixth 429
                            // finds waits equal to 5, logs and falls through to the later rungs.
                            if (waits < 5) {
                                state.retryAfterWaits++;
                                // Clearing the stored seconds means the next 429 must bring its
                                // own Retry-After value before another wait is taken.
                                owner.retryAfterSeconds = null;
                                final MutableStateFlow playing = owner.isPlayingFlow;
                                Boolean notPlaying = Boolean.FALSE;
                                playing.getClass();
                                playing.setValue(notPlaying);
                                owner.errorState.setValue(null);
                                owner.errorInfoFlow.setValue(null);
                                owner.stateLive.setValue(LivePreviewEngine.State.LOADING);
                                final MutableStateFlow buffering = owner.bufferingFlow;
                                Boolean isBuffering = Boolean.TRUE;
                                buffering.getClass();
                                buffering.setValue(isBuffering);
                                // Both runnables are removed before dismissRunnable is posted
                                // again one second later, which leaves at most one pending copy.
                                // No reopen task is posted in this branch.
                                owner.mainHandler.removeCallbacks(owner.positionRunnable);
                                owner.mainHandler.removeCallbacks(owner.dismissRunnable);
                                final MutableStateFlow notice = owner.bufferFlow;
                                final HlsUrlUtils instance = HlsUrlUtils.INSTANCE;
                                // The notice text comes from HlsUrlUtils.getCachedUrl for status
                                // 429 and this URL. A null result leaves the notice with no
                                // message, but the seconds are still shown.
                                final String message = HlsUrlUtils.getCachedUrl(429, currentUrl);
                                String substring;
                                if (message == null) {
                                    substring = null;
                                }
                                else {
                                    // Keep only the first sentence when it is long enough to stand alone.
                                    final int sentenceEnd = StringsKt.indexOf(message, ". ", 0, false);
                                    substring = message;
                                    // Example: "Provider busy. Try later" has ". " at index 13,
                                    // and 13 >= 12 keeps "Provider busy.". "Busy. Retry" has it at
                                    // index 4, so the whole text is kept, as it is when indexOf
                                    // returns -1.
                                    if (sentenceEnd >= 12) {
                                        substring = message.substring(0, sentenceEnd + 1);
                                    }
                                }
                                final RetryAfterNotice retryNotice = new RetryAfterNotice(substring, intValue);
                                notice.getClass();
                                notice.setValue(retryNotice);
                                DebugLog.log("provider asked for " + intValue + "s (HTTP 429 Retry-After) \u2014 waiting, then retrying the same URL on the same engine (" + owner.previewState.retryAfterWaits + "/5)");
                                // The failure is reported only when the counter is exactly 1, so
                                // the following waits in the same run of 429s add no further
                                // reports.
                                if (owner.previewState.retryAfterWaits == 1) {
                                    final ExecutorService executor = PlayerFailureReporter.executor;
                                    PlayerFailureReporter.report(owner.context, "ExoPlayer", true, PlayerFailureReason.ONE_SESSION_PROVIDER, CacheKeys.wrap(intValue, "HTTP 429 with Retry-After ", "s \u2014 waiting it out and retrying automatically"));
                                }
                                owner.mainHandler.postDelayed(owner.dismissRunnable, 1000L);
                                return;
                            }
                            // Reached when five waits are used up. The 429 then falls through to
                            // the User-Agent, decoder and alternate-format checks and can end in
                            // ERROR.
                            DebugLog.log("provider still refusing after " + state.retryAfterWaits + " waits \u2014 letting the failure through");
                        }
                    }
                }
                // Tried once per previewState. It is skipped for titled sources and when jk2.h
                // holds for the current agent and the browser string, and it applies only to HTTP
                // 403 or 503.
                if (!this.engine.previewState.userAgentRetried) {
                    final LivePreviewEngine candidate = this.engine;
                    if (!candidate.isSourceTitled && !jk2.h(candidate.userAgent, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0 Safari/537.36")) {
                        final Number number = ErrorFactory.httpStatusOf(error);
                        if (number != null) {
                            final int code = number.intValue();
                            final HlsUrlUtils instance = HlsUrlUtils.INSTANCE;
                            if (code == 403 || code == 503) {
                                final LivePreviewEngine target = this.engine;
                                final yk1 exoPlayer = target.exoPlayer;
                                // A missing player or URL returns before userAgentRetried is set,
                                // which keeps the swap available for a later error.
                                if (exoPlayer == null) {
                                    return;
                                }
                                final String currentUrl = target.currentUrl;
                                if (currentUrl == null) {
                                    return;
                                }
                                target.previewState.userAgentRetried = true;
                                // The engine's userAgent is replaced before the reopen, so the
                                // reopened attempt and later opens on this engine use the browser
                                // string.
                                target.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0 Safari/537.36";
                                final ConcurrentHashMap.KeySetView<String, Boolean> doneUrls = HlsUrlUtils.doneUrls;
                                doneUrls.getClass();
                                // The URL is added to HlsUrlUtils.doneUrls in its normalized form,
                                // not as the raw string.
                                doneUrls.add(HlsUrlUtils.normalizeUrl(currentUrl));
                                target.stateLive.setValue(LivePreviewEngine.State.LOADING);
                                final MutableStateFlow buffering = target.bufferingFlow;
                                Boolean value = Boolean.TRUE;
                                buffering.getClass();
                                buffering.setValue(value);
                                target.errorState.setValue(null);
                                target.errorInfoFlow.setValue(null);
                                DebugLog.log("provider refused the default User-Agent \u2014 retrying as Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0 Safari/537.36");
                                Log.w("Acme-LivePreviewEngine", "default User-Agent refused \u2014 retrying once as Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0 Safari/537.36");
                                // ReopenTask receives mode 0 here, posted to run after this
                                // callback.
                                target.mainHandler.post(new ReopenTask(target, currentUrl, exoPlayer, 0));
                                return;
                            }
                        }
                    }
                }
                // Runs once for l values 4003 and 4001. It needs only a URL, because the player is
                // rebuilt rather than reused.
                if (!this.engine.previewState.decoderRetried) {
                    final LivePreviewEngine target = this.engine;
                    final int errorCode = error.l;
                    if (errorCode == 4003 || errorCode == 4001) {
                        final String currentUrl = target.currentUrl;
                        if (currentUrl == null) {
                            return;
                        }
                        // The flag is set first, so a second decoder failure after the rebuild
                        // skips this rung and goes on toward the alternate-format and ERROR
                        // handling.
                        target.previewState.decoderRetried = true;
                        DebugLog.log("decoder failed before first frame (" + error.b() + ") \u2014 rebuilding the decoder and retrying once");
                        Log.w("Acme-LivePreviewEngine", "decoder failure before first frame \u2014 rebuild + retry once");
                        target.stateLive.setValue(LivePreviewEngine.State.LOADING);
                        final MutableStateFlow buffering = target.bufferingFlow;
                        Boolean value = Boolean.TRUE;
                        buffering.getClass();
                        buffering.setValue(value);
                        target.errorState.setValue(null);
                        target.errorInfoFlow.setValue(null);
                        final yk1 exoPlayer = target.exoPlayer;
                        if (exoPlayer != null) {
                            // The old player gets Q with the engine's playerListener and then P
                            // before its reference is dropped. Without a player both calls are
                            // skipped and the rebuild still goes ahead.
                            exoPlayer.Q(target.playerListener);
                            exoPlayer.P();
                        }
                        // The player, renderer and mark (set by the size callback above 1080
                        // lines) are cleared so RebuildTask starts from nothing.
                        target.exoPlayer = null;
                        target.renderer = null;
                        target.mark = false;
                        final MutableStateFlow reconnectCount = target.reconnectCount;
                        // reconnectCount is bumped by one from its current value, so the rebuild
                        // counts as a reconnect in that flow.
                        reconnectCount.setValue(((Number) reconnectCount.getValue()).intValue() + 1);
                        // The rebuild starts after 500 ms, not at once, and is given the same URL.
                        target.mainHandler.postDelayed(new RebuildTask(target, currentUrl, 0), 500L);
                        return;
                    }
                }
                alternate: {
                    // Breaking out of this label skips the format swap and goes to the terminal
                    // ERROR handling below. Retryable HTTP statuses, as judged by
                    // HlsUrlUtils.isRetryableStatus, always break out.
                    if (!this.engine.previewState.alternateFormatTried) {
                        final Integer httpStatus = ErrorFactory.httpStatusOf(error);
                        if (httpStatus != null) {
                            final HlsUrlUtils instance = HlsUrlUtils.INSTANCE;
                            if (HlsUrlUtils.isRetryableStatus(httpStatus)) {
                                break alternate;
                            }
                        }
                        // Only source/IO failures (2004 just for 404/415) try the other stream format.
                        final int errorCode = error.l;
                        // Traced: l 2005 or 3001 to 3004 go on to the swap. l 2004 goes on only
                        // with status 404 or 415, and with 500 or no status it breaks out. Any
                        // other code, such as 2001, breaks out.
                        if (errorCode != 2004) {
                            if (errorCode != 2005) {
                                switch (errorCode) {
                                    case 3001:
                                    case 3002:
                                    case 3003:
                                    case 3004:
                                        break;
                                    default:
                                        break alternate;
                                }
                            }
                        } else if ((httpStatus == null || httpStatus.intValue() != 404)
                                && (httpStatus == null || httpStatus.intValue() != 415)) {
                            break alternate;
                        }
                        final LivePreviewEngine target = this.engine;
                        final yk1 exoPlayer = target.exoPlayer;
                        if (exoPlayer == null) {
                            return;
                        }
                        final String currentUrl = target.currentUrl;
                        if (currentUrl == null) {
                            return;
                        }
                        // The flag is set before the swap is computed. If no usable alternate
                        // exists, the return below ends the method without posting a retry or an
                        // ERROR state.
                        target.previewState.alternateFormatTried = true;
                        final HlsUrlUtils instance = HlsUrlUtils.INSTANCE;
                        String swapExtension = HlsUrlUtils.swapExtension(currentUrl);
                        if (swapExtension != null) {
                            if (swapExtension.equals(currentUrl)) {
                                swapExtension = null;
                            }
                            // A swap that gives back the same URL becomes null and returns here.
                            // It also returns for an .m3u8 alternate when blockedHosts contains
                            // the current URL.
                            if (swapExtension == null || HlsUrlUtils.isM3u8Url(swapExtension) && HlsUrlUtils.blockedHosts.contains(currentUrl)) {
                                return;
                            }
                            // currentUrl is replaced and forceHls and tsSource are reset, so the
                            // reopened attempt does not keep the old format's choices.
                            target.currentUrl = swapExtension;
                            target.previewState.forceHls = false;
                            target.previewState.tsSource = false;
                            target.stateLive.setValue(LivePreviewEngine.State.LOADING);
                            final MutableStateFlow buffering = target.bufferingFlow;
                            Boolean value = Boolean.TRUE;
                            buffering.getClass();
                            buffering.setValue(value);
                            target.errorState.setValue(null);
                            target.errorInfoFlow.setValue(null);
                            final String withoutQuery = StringsKt.substringBefore(swapExtension, '?', swapExtension);
                            DebugLog.log("stream didn't open \u2014 trying the " + StringsKt.substringAfterLast(withoutQuery, '.', withoutQuery) + " form of this channel");
                            Log.w("Acme-LivePreviewEngine", "trying alternate format: ".concat(UrlLogging.redact(swapExtension)));
                            // ReopenTask receives mode 3 with the swapped URL.
                            target.mainHandler.post(new ReopenTask(target, swapExtension, exoPlayer, 3));
                        }
                        return;
                    }
                }
                // Terminal failure: state goes to ERROR and both playing and buffering are
                // cleared, so no spinner stays up.
                this.engine.stateLive.setValue(LivePreviewEngine.State.ERROR);
                final MutableStateFlow playing = this.engine.isPlayingFlow;
                final Boolean bool = Boolean.FALSE;
                playing.getClass();
                playing.setValue(bool);
                final MutableStateFlow buffering = this.engine.bufferingFlow;
                buffering.getClass();
                buffering.setValue(bool);

                // The message is chosen in order: previewState.failureMessage, then the engine
                // logcat's latest message, then text built from the error itself.
                String failure = this.engine.previewState.failureMessage;
                if (failure == null) {
                    failure = this.engine.logcat.latestMessage();
                    if (failure == null) {
                        final String errorCodeName = error.b();
                        final Throwable cause = error.getCause();
                        String detail;
                        // The cause's message is preferred over the error's own. Example: b()
                        // returning "X" with a cause message "timeout" gives "X: timeout", and
                        // with no messages at all gives just "X".
                        if (cause == null || (detail = cause.getMessage()) == null) {
                            detail = error.getMessage();
                        }
                        failure = errorCodeName.concat((detail != null) ? ": ".concat(detail) : "");
                    }
                }
                final LivePreviewEngine target = this.engine;
                final MutableStateFlow errors = target.errorState;
                // The same failure text feeds both the UI error (with the current URL) and the
                // event's failure reason, so the two always agree.
                final PlaybackErrorInfo info = ErrorFactory.buildError(failure, target.currentUrl, ErrorDefaults.DEFAULT);
                errors.getClass();
                errors.setValue(info);
                final MutableStateFlow events = this.engine.errorInfoFlow;
                final PlayerFailureReason reason = ErrorFactory.failureReasonOf(failure);
                final MediaSpec spec = this.engine.currentMediaSpec();
                final ErrorEvent event = new ErrorEvent(reason, spec, failure);
                events.getClass();
                events.setValue(event);
                return;
            }
            // One-session path, taken only on the first error while sessionWaitDone is false.
            // Without a player or URL nothing happens and the wait stays pending for the next
            // error.
            final LivePreviewEngine owner = this.engine;
            final yk1 exoPlayer = owner.exoPlayer;
            if (exoPlayer != null) {
                final String currentUrl = owner.currentUrl;
                if (currentUrl != null) {
                    // Setting sessionWaitDone first sends the next error through the full ladder
                    // above instead of waiting again.
                    owner.previewState.sessionWaitDone = true;
                    owner.stateLive.setValue(LivePreviewEngine.State.LOADING);
                    final MutableStateFlow buffering = owner.bufferingFlow;
                    Boolean value = Boolean.TRUE;
                    buffering.getClass();
                    buffering.setValue(value);
                    owner.errorState.setValue(null);
                    owner.errorInfoFlow.setValue(null);
                    DebugLog.log("waiting 2000ms for the provider to free the account session, then retrying");
                    // The reopen of the same URL is delayed 2000 ms and uses mode 2.
                    owner.mainHandler.postDelayed(new ReopenTask(owner, currentUrl, exoPlayer, 2), 2000L);
                    return;
                }
            }
        }
    }

    @Override
    public final void o(final int playbackState) {
        final LivePreviewEngine owner = this.engine;
        final String s = (playbackState != 1) ? ((playbackState != 2) ? ((playbackState != 3) ? ((playbackState != 4) ? CacheKeys.wrap(playbackState, "UNKNOWN(", ")") : "ENDED") : "READY") : "BUFFERING") : "IDLE";
        final yk1 exoPlayer = owner.exoPlayer;
        final boolean enabled = DebugLog.enabled;
        Boolean value;
        // These player readings exist only for the log line and stay null when there is no player.
        if (exoPlayer != null) {
            value = exoPlayer.v();
        }
        else {
            value = null;
        }
        Boolean value2;
        if (exoPlayer != null) {
            value2 = exoPlayer.G();
        }
        else {
            value2 = null;
        }
        Long value3;
        if (exoPlayer != null) {
            value3 = exoPlayer.q();
        }
        else {
            value3 = null;
        }
        Long value4;
        if (exoPlayer != null) {
            value4 = exoPlayer.i();
        }
        else {
            value4 = null;
        }
        DebugLog.log("state_changed state=" + s + " playWhenReady=" + value + " isPlaying=" + value2 + " pos=" + value3 + " buffered=" + value4 + " hasPlayed=" + owner.previewState.hasPlayed + " isLiveContent=" + owner.isLiveContent + " buffering=" + owner.bufferingFlow.getValue() + " reconnect=" + owner.previewState.reconnectAttempts + "/8");
        if (playbackState != 1) {
            if (playbackState == 2) {
                // Buffering always shows LOADING and the spinner. The watchdog and flap check
                // apply only after first play and while the watchdog is not halted.
                this.engine.stateLive.setValue(LivePreviewEngine.State.LOADING);
                final MutableStateFlow buffering = owner.bufferingFlow;
                Boolean value5 = Boolean.TRUE;
                buffering.getClass();
                buffering.setValue(value5);
                if (!owner.previewState.hasPlayed) {
                    return;
                }
                if (owner.previewState.watchdogHalted) {
                    return;
                }
                DebugLog.log("stallWatchdog armed (12000ms)");
                // Removing before posting keeps one pending watchdog, and each new re-buffer
                // restarts the 12-second countdown. READY cancels it.
                owner.mainHandler.removeCallbacks(owner.reconnectRunnable);
                owner.mainHandler.postDelayed(owner.reconnectRunnable, 12000L);
                // The flap check is skipped when reconnect is halted or the check is disabled, but
                // the watchdog stays armed.
                if (owner.previewState.reconnectHalted || owner.previewState.flapCheckDisabled) {
                    return;
                }
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final yk1 player = owner.exoPlayer;
                long q = 0L;
                if (player != null) {
                    // Position defaults to 0 when there is no player. Elapsed real time is
                    // monotonic, so window lengths are not disturbed by wall-clock changes.
                    q = player.q();
                }
                // Count re-buffers within a 6s window; 12 of them with under 3s of progress is a flap.
                final LivePreviewEngine target = owner;
                // A window older than 6000 ms restarts at this event with its count at 0 and the
                // current position as its baseline.
                if (elapsedRealtime - target.previewState.flapWindowStart > 6000L) {
                    target.previewState.flapWindowStart = elapsedRealtime;
                    target.previewState.flapCount = 0;
                    target.previewState.flapStartPosition = q;
                }
                target.previewState.flapCount++;
                // Example: a window opened at position 10000 reaches its 12th re-buffer at
                // position 11500. It advanced 1500 ms, under 3000, so it counts as a flap. Had it
                // advanced 3000 or more, the window would simply restart.
                if (target.previewState.flapCount >= 12) {
                    final long advanced = q - target.previewState.flapStartPosition;
                    if (advanced >= 3000L) {
                        target.previewState.flapWindowStart = elapsedRealtime;
                        target.previewState.flapCount = 0;
                        target.previewState.flapStartPosition = q;
                    }
                    else {
                        final String currentUrl = target.currentUrl;
                        final int count = target.previewState.flapCount;
                        final long window = elapsedRealtime - target.previewState.flapWindowStart;
                        final String summary = MathUtils.finish(advanced, "ms", new StringBuilder().append(count).append(" re-buffers in ").append(window).append("ms, position advanced "));
                        // Counters are reset before acting, so a further flap needs another 12
                        // re-buffers in a fresh window.
                        target.previewState.flapWindowStart = elapsedRealtime;
                        target.previewState.flapCount = 0;
                        target.previewState.flapStartPosition = q;
                        // With no URL or no pre-buffer to drop, the engine abandons the player for
                        // this stream. Otherwise it reopens the same URL without a pre-buffer.
                        if (currentUrl == null || owner.currentPrerollMs() <= 0) {
                            DebugLog.log("re-buffer flap (" + summary + ") with no pre-buffer \u2014 giving up on ExoPlayer for this stream");
                            owner.abandonExoPlayer("playback kept re-buffering (" + summary + ")");
                        }
                        else {
                            DebugLog.log("re-buffer flap (" + summary + ") \u2014 this stream can't reach its pre-buffer, reopening without one");
                            Log.i("Acme-LivePreviewEngine", "preroll defeated \u2014 reopening without pre-buffer (" + summary + ")");
                            owner.reopenWithoutPreroll(currentUrl);
                        }
                    }
                }
            }
            else if (playbackState == 3) {
                // The earlier hasPlayed value is kept so the recovery log below fires only for
                // READY after playback had already started, not for the first start.
                final boolean playedBefore = owner.previewState.hasPlayed;
                owner.stateLive.setValue(LivePreviewEngine.State.PLAYING);
                final MutableStateFlow buffering = owner.bufferingFlow;
                Boolean value7 = Boolean.FALSE;
                buffering.getClass();
                buffering.setValue(value7);
                owner.previewState.hasPlayed = true;
                // READY cancels any armed stall watchdog, and the track state is refreshed for the
                // now playing stream.
                owner.mainHandler.removeCallbacks(owner.reconnectRunnable);
                owner.refreshTrackState();
                // The "ready" event is logged at most once while readyLogged stays set, and only
                // for hlsInferred streams.
                if (owner.hlsInferred && !owner.previewState.readyLogged) {
                    owner.previewState.readyLogged = true;
                    owner.logEvent("ready");
                }
                owner.mainHandler.removeCallbacks(owner.hideHudRunnable);
                // The HUD hide is re-armed for 60 seconds on each READY.
                owner.mainHandler.postDelayed(owner.hideHudRunnable, 60000L);
                if (playedBefore) {
                    DebugLog.log("playing \u2014 READY, spinner cleared, stallWatchdog cancelled");
                }
                // The retry counter is captured at READY, and recoveredAfterRetry is true whenever
                // at least one retry preceded it.
                final int retries = owner.retryCounter.get();
                owner.previewState.retriesAtReady = retries;
                owner.previewState.recoveredAfterRetry = (retries > 0);
                // Stall-tracking fields restart from READY, with readyAt as the new time base and
                // freezeReported cleared.
                owner.previewState.lastProgressPosition = -1L;
                owner.previewState.stalledForMs = 0L;
                owner.previewState.stalledChecks = 0;
                owner.previewState.readyAt = SystemClock.elapsedRealtime();
                owner.previewState.freezeReported = false;
                // bufferingRunnable is rescheduled to run 2500 ms after READY, and any pending
                // positionRunnable is dropped.
                owner.mainHandler.removeCallbacks(owner.bufferingRunnable);
                owner.mainHandler.postDelayed(owner.bufferingRunnable, 2500L);
                owner.mainHandler.removeCallbacks(owner.positionRunnable);
                owner.refreshOverlay();
            }
            else if (playbackState == 4) {
                // ENDED cancels the watchdog. Before first play it only clears buffering. With a
                // halt flag set it keeps the spinner and does nothing more. Mid-live it is treated
                // as a stall and schedules a reconnect.
                owner.mainHandler.removeCallbacks(owner.reconnectRunnable);
                if (!owner.previewState.hasPlayed) {
                    DebugLog.log("STATE_ENDED before first play \u2014 no action");
                    final MutableStateFlow buffering = owner.bufferingFlow;
                    Boolean value9 = Boolean.FALSE;
                    buffering.getClass();
                    buffering.setValue(value9);
                }
                else if (owner.previewState.reconnectHalted || owner.previewState.watchdogHalted) {
                    final MutableStateFlow buffering = owner.bufferingFlow;
                    Boolean value10 = Boolean.TRUE;
                    buffering.getClass();
                    buffering.setValue(value10);
                }
                else {
                    DebugLog.log("STATE_ENDED mid-live \u2014 treating as stall, reconnecting");
                    final MutableStateFlow buffering = owner.bufferingFlow;
                    Boolean value11 = Boolean.TRUE;
                    buffering.getClass();
                    buffering.setValue(value11);
                    owner.scheduleReconnect("ended mid-live", false);
                }
            }
            else {
                // Any value other than 1 to 4 clears the spinner and cancels the watchdog.
                final MutableStateFlow buffering = owner.bufferingFlow;
                Boolean value12 = Boolean.FALSE;
                buffering.getClass();
                buffering.setValue(value12);
                owner.mainHandler.removeCallbacks(owner.reconnectRunnable);
            }
        }
        else {
            // IDLE cancels the watchdog first. A pending clean stop is consumed here, so only one
            // IDLE per stop counts as clean.
            owner.mainHandler.removeCallbacks(owner.reconnectRunnable);
            if (owner.previewState.cleanStopPending) {
                DebugLog.log("STATE_IDLE \u2014 clean cancellation (stop/release/back)");
                owner.previewState.cleanStopPending = false;
                final MutableStateFlow buffering = owner.bufferingFlow;
                Boolean value13 = Boolean.FALSE;
                buffering.getClass();
                buffering.setValue(value13);
            }
            else if (!owner.previewState.reconnectHalted && !owner.previewState.watchdogHalted) {
                // While bufferFlow holds a notice, as after a 429 Retry-After wait in the error
                // callback, IDLE keeps the spinner on and schedules nothing.
                if (owner.bufferFlow.getValue() != null) {
                    final MutableStateFlow buffering = owner.bufferingFlow;
                    Boolean value14 = Boolean.TRUE;
                    buffering.getClass();
                    buffering.setValue(value14);
                    return;
                }
                // Before first play, IDLE clears the spinner and does not reconnect. After first
                // play it is taken as a stall and reconnects.
                if (!owner.previewState.hasPlayed) {
                    DebugLog.log("STATE_IDLE before first play \u2014 no action");
                    final MutableStateFlow buffering = owner.bufferingFlow;
                    Boolean value15 = Boolean.FALSE;
                    buffering.getClass();
                    buffering.setValue(value15);
                    return;
                }
                DebugLog.log("STATE_IDLE unexpected mid-live \u2014 treating as stall, reconnecting");
                final MutableStateFlow buffering = owner.bufferingFlow;
                Boolean value16 = Boolean.TRUE;
                buffering.getClass();
                buffering.setValue(value16);
                owner.scheduleReconnect("idle mid-live", false);
            }
            else {
                // With reconnect or the watchdog halted, IDLE keeps the spinner on without
                // scheduling a reconnect.
                final MutableStateFlow buffering = owner.bufferingFlow;
                Boolean value17 = Boolean.TRUE;
                buffering.getClass();
                buffering.setValue(value17);
            }
        }
    }

    @Override
    public final void r(final zl0 cueGroup) {
        cueGroup.getClass();
        final MutableStateFlow cues = this.engine.cuesFlow;
        final vf2 list = cueGroup.a;
        list.getClass();
        cues.getClass();
        cues.setValue(list);
    }

    @Override
    public final void t(final qp6 tracks) {
        tracks.getClass();
        final LivePreviewEngine owner = this.engine;
        // Switch retryFlow on once any text track is already selected.
        if (!StringsKt.isBlank(owner.audioFilter) && !(Boolean) owner.retryFlow.getValue()) {
            final vf2 groups = tracks.a();
            groups.getClass();
            if (!groups.isEmpty()) {
                final int size = groups.size();
                int index = 0;
                // The first group with c() equal to 3 that has an index where d() is true turns
                // retryFlow on and stops the scan. This runs only when audioFilter is non-blank
                // and retryFlow is still false.
                scan:
                while (index < size) {
                    final Object item = groups.get(index);
                    index++;
                    final pp6 group = (pp6) item;
                    if (group.c() == 3) {
                        final kj2 range = xh3.e0(0, group.a);
                        // A group with zero tracks gives an empty range and is skipped.
                        if (range instanceof Collection && ((Collection) range).isEmpty()) {
                            continue;
                        }
                        final Iterator iterator = range.iterator();
                        IntIterator cursor;
                        do {
                            cursor = (IntIterator) iterator;
                            if (!cursor.hasNext()) {
                                continue scan;
                            }
                        } while (!group.d(cursor.nextInt()));
                        final MutableStateFlow flow = owner.retryFlow;
                        Boolean value = Boolean.TRUE;
                        flow.getClass();
                        flow.setValue(value);
                        break;
                    }
                }
            }
        }
        // Audio (type 1) and subtitle (type 3) entries are collected into parallel option and
        // selection lists. Other group types are skipped.
        final ArrayList audioLabels = new ArrayList();
        final ArrayList audioSelections = new ArrayList();
        final ArrayList subtitleLabels = new ArrayList();
        final ArrayList subtitleSelections = new ArrayList();
        final UnmodifiableIterator<Object> groupIterator = tracks.a().h_2();
        groupIterator.getClass();
        // Indices run across groups, not per group. Example: audio groups with 2 and 1 tracks give
        // audio indices 0, 1 and 2, and the selection at index 2 points at track 0 of the second
        // group.
        int audioIndex = 0;
        int subtitleIndex = 0;
        while (true) {
            final j0 cursor = (j0) groupIterator;
            if (!cursor.hasNext()) {
                break;
            }
            final pp6 group = (pp6) cursor.next();
            final int type = group.c();
            if (type != 1) {
                if (type != 3) {
                    continue;
                }
                final int count = group.a;
                for (int track = 0; track < count; track++) {
                    final nv1 format = group.b(track);
                    format.getClass();
                    final String d = format.d;
                    // A null, blank or "und" language is stored as null. A null label is
                    // stored as "".
                    final String language = d != null && !StringsKt.isBlank(d) && !d.equals("und") ? d : null;
                    final String label = format.b;
                    // A subtitle is shown as selected only when retryFlow is true and d(track)
                    // holds. Audio options below use d(track) alone.
                    subtitleLabels.add(new TrackOption(label == null ? "" : label, subtitleIndex,
                            ((Boolean) owner.retryFlow.getValue()).booleanValue() && group.d(track), false, language, subtitleIndex,
                            TrackLabelKind.SUBTITLE, 24));
                    // Each selection pairs the flat index with group.a() and the track's position
                    // inside its group, so a picked option can be traced back to its group.
                    subtitleSelections.add(new SubtitleTrackSelection(subtitleIndex, group.a(), track));
                    subtitleIndex++;
                }
                continue;
            }
            final int count = group.a;
            for (int track = 0; track < count; track++) {
                final nv1 format = group.b(track);
                format.getClass();
                final String d = format.d;
                final String language = d != null && !StringsKt.isBlank(d) && !d.equals("und") ? d : null;
                final String label = format.b;
                audioLabels.add(new TrackOption(label == null ? "" : label, audioIndex, group.d(track), false, language, audioIndex, TrackLabelKind.AUDIO, 24));
                audioSelections.add(new AudioTrackSelection(audioIndex, group.a(), track));
                audioIndex++;
            }
        }
        final LivePreviewState state = owner.previewState;
        final vf2 videoGroups = tracks.a();
        videoGroups.getClass();
        boolean hasVideo;
        // hasVideo is true as soon as any group's c() is 2, and false for an empty group list.
        found: {
            search: {
                if (!videoGroups.isEmpty()) {
                    final int size = videoGroups.size();
                    int index = 0;
                    Object item;
                    do {
                        if (index >= size) {
                            break search;
                        }
                        item = videoGroups.get(index);
                        index++;
                    } while (((pp6) item).c() != 2);
                    hasVideo = true;
                    break found;
                }
            }
            hasVideo = false;
        }
        state.hasVideo = hasVideo;
        // hasAudio follows the audio list just built, so a stream with no type-1 tracks reports no
        // audio.
        owner.previewState.hasAudio = !audioLabels.isEmpty();
        owner.refreshTrackState();
        owner.notifyTracksChanged(false);
        final LivePreviewState audioState = owner.previewState;
        audioState.getClass();
        // The previous lists in previewState are replaced whole, not merged, and the counts
        // published below match their sizes.
        audioState.audioTracks = audioLabels;
        final LivePreviewState selectionState = owner.previewState;
        selectionState.getClass();
        selectionState.audioSelections = audioSelections;
        final MutableStateFlow audioCount = owner.audioTrackCount;
        final Integer audioTotal = audioLabels.size();
        audioCount.getClass();
        audioCount.setValue(audioTotal);
        final LivePreviewState subtitleState = owner.previewState;
        subtitleState.getClass();
        subtitleState.subtitleTracks = subtitleLabels;
        final LivePreviewState subtitleSelectionState = owner.previewState;
        subtitleSelectionState.getClass();
        subtitleSelectionState.subtitleSelections = subtitleSelections;
        final MutableStateFlow subtitleCount = owner.subtitleTrackCount;
        final Integer subtitleTotal = subtitleLabels.size();
        subtitleCount.getClass();
        subtitleCount.setValue(subtitleTotal);
        final vf2 audioGroups = tracks.a();
        audioGroups.getClass();
        int audioPlayable;
        // audioPlayable becomes 1 at the first type-1 group with an index where e() is true, and
        // stays 0 otherwise, including for an empty group list.
        if (!audioGroups.isEmpty()) {
            final int size = audioGroups.size();
            int index = 0;
            supported:
            while (true) {
                if (index >= size) {
                    audioPlayable = 0;
                    break;
                }
                final Object item = audioGroups.get(index);
                index++;
                final pp6 group = (pp6) item;
                if (group.c() == 1) {
                    final kj2 range = xh3.e0(0, group.a);
                    if (range instanceof Collection && ((Collection) range).isEmpty()) {
                        continue;
                    }
                    final Iterator iterator = range.iterator();
                    IntIterator cursor;
                    do {
                        cursor = (IntIterator) iterator;
                        if (!cursor.hasNext()) {
                            continue supported;
                        }
                    } while (!group.e(cursor.nextInt()));
                    audioPlayable = 1;
                    break;
                }
            }
        } else {
            audioPlayable = 0;
        }
        final MutableStateFlow unsupported = owner.audioUnsupportedFlow;
        // Unsupported is flagged only when audio tracks exist yet none passes e(). A stream with
        // no audio at all reports false.
        final Boolean noPlayableAudio = !audioLabels.isEmpty() && audioPlayable == 0;
        unsupported.getClass();
        unsupported.setValue(noPlayableAudio);
        // Layout and overlay are refreshed after every track change, as in the size callback.
        this.engine.applyVideoLayout();
        this.engine.refreshOverlay();
    }

    @Override
    public final void z() {
        if (this.engine.previewState.firstFrameAt == null) {
            this.engine.previewState.firstFrameAt = SystemClock.elapsedRealtime();
        }
    }
}
