package unnamed;

import java.util.List;

/**
 * Per-open state of the live preview engine: which one-shot retries were used, the 429 waits, the
 * stall and flap watchdog counters, readiness timestamps and the current track lists. A fresh one
 * is made for every channel open.
 */
public final class LivePreviewState {
    public boolean forceHls;
    public boolean tsSource;
    public boolean hlsRetried;
    public boolean userAgentRetried;
    public boolean decoderRetried;
    public boolean alternateFormatTried;
    public boolean oneSessionProvider;
    public boolean sessionWaitDone;
    public int retryAfterWaits;
    public String failureMessage;
    public boolean hasPlayed;
    public boolean hasAudio;
    public boolean hasVideo;
    public boolean readyLogged;
    public boolean cleanStopPending;
    public boolean watchdogHalted;
    public boolean reconnectHalted;
    public boolean flapCheckDisabled;
    public long flapWindowStart;
    public int flapCount;
    public long flapStartPosition;
    public int reconnectAttempts;
    public int retriesAtReady;
    public boolean recoveredAfterRetry;
    public long readyAt;
    public long lastProgressPosition = -1L;
    public long stalledForMs;
    public int stalledChecks;
    public boolean freezeReported;
    public Long firstFrameAt;
    public List audioTracks;
    public List audioSelections;
    public List subtitleTracks;
    public List subtitleSelections;
}
