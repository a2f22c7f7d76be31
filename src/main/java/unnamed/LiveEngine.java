package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import tv.own.owntv.player.LivePreviewEngine;

/**
 * Live TV: the channel list the user zaps through, the channel playing, tuning (after a short
 * pause so fast zapping collapses into the last pick) and the live player with timeshift. The
 * ExoPlayer side is [playerController]; a channel's stream URL comes from [streamUrlOf].
 */
public final class LiveEngine {
    /** Wait before a retune, so rapid zapping tunes only the last channel. */
    public static final long RETUNE_DELAY_MS = 600L;
    /**
     * The category tabs that Live TV always offers (ChannelSortCoroutine puts the catch-up tab before the last):
     * all channels, the favourites and the watch history.
     */
    public static final List BASE_ENTRIES = java.util.Arrays.asList(
            new CategoryTab(AllItemsFilter.INSTANCE, null, null, null, 14),
            new CategoryTab(FavoritesFilter.INSTANCE, null, tv.own.owntv.ui.components.OwnTVIcon.FAVORITE, null, 10),
            new CategoryTab(WatchHistoryFilter.INSTANCE, null, tv.own.owntv.ui.components.OwnTVIcon.HISTORY, null, 10));

    public final LivePreviewEngine playerController;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    /**
     * Suspend (channel request, continuation) -> stream URL (null when it can't be resolved), awaited
     * by the tune after its retune pause.
     */
    public Function2 streamUrlOf;
    /** Source id -> the User-Agent of its sources row (null: none), as [streamUrlOf] read it; a channel naming none uses it. */
    public final java.util.Map<Long, String> sourceUserAgents = java.util.Collections.synchronizedMap(new java.util.HashMap<>());
    /** (channel request, programme) -> the programme's catch-up stream URL (null when there is none). */
    public Function2 catchupUrlOf;
    /** Where each channel that stays tuned is recorded as watched (EpgLoadCoroutine mode 1; null: not recorded). */
    public WatchHistoryWriter history;

    /** The channels zapping walks through, in order. */
    public final List zapList = new ArrayList();
    private int zapIndex = -1;
    public final MutableStateFlow currentChannel = StateFlowKt.MutableStateFlow(null);
    /** The EPG entry now on the current channel. */
    public final MutableStateFlow currentEntry = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow query = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow atLiveEdge = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final MutableStateFlow sleepEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow mpvActive = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow playerReady = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final FlowField catchupEnabled = new FlowField(Boolean.FALSE);
    /** True while the settings panel is over the player (the session is then kept). */
    public final FlowField settingsFlag = new FlowField(Boolean.FALSE);
    /** Category id -> name. */
    public final FlowField categoryNames = new FlowField(Collections.emptyMap());
    public final FlowField hiddenCategories = new FlowField(Collections.emptySet());
    /** Provider category id -> local id. */
    public final FlowField liveIndex = new FlowField(Collections.emptyMap());
    public Job tuneJob;
    public Job mpvNegotiationJob;
    public Job openTimeoutJob;
    public String lastRequestedUrl;
    /** The playback the shell asked for (null = none). */
    public Object playbackRequest;
    public final Timeshift timeshift = new Timeshift();
    /** How the current open is going: opened yet, and how long it has stalled (null = not counting). */
    public final StallTracker stallTracker = new StallTracker();
    /** Category of the channel list on screen (the playing channel is focused in it when they match). */
    public Long currentCategory;
    /** The channel the channel list should focus (the one that opened). */
    public final MutableStateFlow focusedChannel = StateFlowKt.MutableStateFlow(null);
    /** Channel ids that stay off ExoPlayer after a sticky fall-back. */
    public final java.util.Set stickyFallbacks = java.util.Collections.synchronizedSet(new java.util.HashSet());
    /** Why the last open fell back (null when it didn't). */
    public final MutableStateFlow fallbackReason = StateFlowKt.MutableStateFlow(null);
    /** The watch of the running open (PreviewOpenContinuation's previewOpen), cancelled by the next tune. */
    public Job openWatchJob;
    public final PreviewPlayer player = new LivePlayer();
    /** Where the channel that starts playing is kept as the last channel (null: not kept). */
    public tv.own.owntv.core.settings.SettingsRepository settings;

    public LiveEngine(LivePreviewEngine playerController) {
        this.playerController = playerController;
    }

    public void setPlaybackRequest(Object request) {
        this.playbackRequest = request;
    }

    public boolean isActiveChannel(Object request) {
        return request != null && request.equals(currentChannel.getValue());
    }

    /**
     * A re-sync gives the channels new rows: a pick in the zap list and the tuned channel that are no longer listed follow to
     * their new row as the re-sync relinks user data (a pending tune goes to it, a running open's watch starts again on it).
     */
    public void follow(List rows) {
        java.util.Set listed = new java.util.HashSet(rows);
        for (int i = 0; i < zapList.size(); i++) {
            CacheRequest row = listed.contains(zapList.get(i)) ? null : successor(zapList.get(i), rows);
            if (row != null) {
                zapList.set(i, row);
            }
        }
        Object tuned = currentChannel.getValue();
        CacheRequest row = listed.contains(tuned) ? null : successor(tuned, rows);
        if (row != null) {
            if (tuneJob != null && tuneJob.isActive()) {
                scheduleRetune(row, true);
            } else {
                currentChannel.setValue(row);
                if (openWatchJob != null && openWatchJob.isActive()) {
                    watchOpen(row);
                }
            }
        }
    }

    /**
     * The new row of a channel, as Coroutine.findItem relinks its user data: of the same source and provider id, the one of the
     * same name first (an M3U's channels may share a tvg-id), and of these the one of the same stream (a playlist may list a
     * channel of one name and tvg-id twice); else of the same source and name (an M3U channel without a tvg-id has its URL as
     * provider id, which a re-sync may change).
     */
    private static CacheRequest successor(Object old, List rows) {
        if (!(old instanceof CacheRequest)) {
            return null;
        }
        CacheRequest channel = (CacheRequest) old;
        CacheRequest byId = null;
        CacheRequest byName = null;
        for (Object each : rows) {
            CacheRequest row = (CacheRequest) each;
            if (row.sourceId != channel.sourceId) {
                continue;
            }
            boolean sameName = row.name.equals(channel.name);
            if (channel.remoteId != null && channel.remoteId.equals(row.remoteId) && (byId == null || rank(row, channel) > rank(byId, channel))) {
                byId = row;
            }
            if (sameName && byName == null) {
                byName = row;
            }
        }
        return byId != null ? byId : byName;
    }

    /** How a new row of a channel's provider id matches it: the same name counts first, then the same stream URL. */
    private static int rank(CacheRequest row, CacheRequest channel) {
        return (row.name.equals(channel.name) ? 2 : 0) + (java.util.Objects.equals(row.streamUrl, channel.streamUrl) ? 1 : 0);
    }

    /** Points zapping at this channel's last place in the list (appending it when it is not in the list). */
    public void resetNavigation(Object channel) {
        int index = zapList.lastIndexOf(channel);
        if (index < 0) {
            zapList.add(channel);
            index = zapList.size() - 1;
        }
        zapIndex = index;
    }

    /** Tunes the channel after the retune pause (at once when immediate); a newer pick replaces it. */
    public void scheduleRetune(Object channel, boolean immediate) {
        Job previous = tuneJob;
        if (previous != null) {
            previous.cancel(null);
        }
        currentChannel.setValue(channel);
        currentEntry.setValue(null);
        atLiveEdge.setValue(Boolean.TRUE);
        long delayMs = immediate ? 0L : RETUNE_DELAY_MS;
        tuneJob = CoroutineLauncher.launch(scope, null, null, new TuneTask(this, channel, delayMs, null), 3);
    }

    /**
     * Plays a programme of the channel from the archive (catch-up, ChannelSelectAction mode 1): the
     * channel becomes the current one and the zap position, the programme its entry, off the live
     * edge; a pending retune is dropped. Nothing opens when the programme has no catch-up URL.
     */
    public void tuneWithCallback(Object channel, Object programme) {
        Job previous = tuneJob;
        if (previous != null) {
            previous.cancel(null);
        }
        resetNavigation(channel);
        currentChannel.setValue(channel);
        currentEntry.setValue(programme);
        atLiveEdge.setValue(Boolean.FALSE);
        Function2 resolver = catchupUrlOf;
        String url = resolver != null ? (String) resolver.invoke(channel, programme) : null;
        if (url == null || url.isEmpty()) {
            return;
        }
        lastRequestedUrl = url;
        stallTracker.opened = false;
        stallTracker.stallMs = null;
        fallbackReason.setValue(null);
        playerController.open(url, null, false);
    }

    /** Opens the channel on the player at this stream URL, if it is still the current one (stops the player when there is none). */
    void tune(Object channel, String url) {
        if (!isActiveChannel(channel)) {
            return;
        }
        if (url == null || url.isEmpty()) {
            playerController.stop();
            return;
        }
        lastRequestedUrl = url;
        stallTracker.opened = false;
        stallTracker.stallMs = null;
        fallbackReason.setValue(null);
        // The channel's stored request headers (its playlist entry's), as the hero preview plays it: its User-Agent, else its
        // source's (sources.userAgent), either naming the source (so the player never swaps it), and the others (a Referer) beside it.
        java.util.Map<String, String> headers = new java.util.LinkedHashMap<>(
                HomeSupportKt.parseHeaders(channel instanceof CacheRequest ? ((CacheRequest) channel).httpHeaders : null));
        String userAgent = HomeSupportKt.userAgentOf(headers);
        if (userAgent == null && channel instanceof CacheRequest) {
            userAgent = sourceUserAgents.get(((CacheRequest) channel).sourceId);
        }
        headers.keySet().removeIf(name -> name.equalsIgnoreCase("User-Agent"));
        playerController.requestHeaders = headers;
        playerController.open(url, userAgent, userAgent != null);
        if (channel instanceof CacheRequest) {
            CoroutineLauncher.launch(scope, null, null, LiveOpenWatchKt.recordWatched(this, (CacheRequest) channel), 2);
        }
        watchOpen(channel);
    }

    /**
     * Starts previewOpen (PreviewOpenContinuation.kt) on this open: it waits for the first frame or
     * an error and falls back when ExoPlayer doesn't open the channel. That file is looked up by
     * name while it is on the build's exclusion list (once it builds, this is a plain call of
     * PreviewOpenContinuationKt.previewOpen(this, request)).
     */
    private void watchOpen(Object channel) {
        Job previous = openWatchJob;
        if (previous != null) {
            previous.cancel(null);
        }
        openWatchJob = null;
        if (!(channel instanceof CacheRequest)) {
            return;
        }
        try {
            Class<?> file = Class.forName("unnamed.PreviewOpenContinuationKt");
            kotlin.jvm.functions.Function2 block = (kotlin.jvm.functions.Function2) file
                    .getMethod("previewOpen", LiveEngine.class, CacheRequest.class)
                    .invoke(null, this, channel);
            openWatchJob = kotlinx.coroutines.BuildersKt.launch(scope,
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        } catch (ReflectiveOperationException e) {
            trace("open watch unavailable: " + e);
        }
    }

    /** A line of the player's debug trace. */
    public static void trace(String line) {
        DebugLog.log("LiveEngine: " + line);
    }

    /** The open's progress: opened once the first frame came; stallMs grows while it waits. */
    public static final class StallTracker {
        public boolean opened;
        public Long stallMs;
    }

    /** Steps through the zap list by delta channels, wrapping around. */
    public void zapBy(int delta) {
        int size = zapList.size();
        if (size == 0 || delta == 0) {
            return;
        }
        int from = zapIndex < 0 ? 0 : zapIndex;
        int to = ((from + delta) % size + size) % size;
        zapIndex = to;
        scheduleRetune(zapList.get(to), false);
    }

    /** Next (positive) or previous (negative) channel. */
    public void zap(int direction) {
        zapBy(direction);
    }

    /** Ends the running tune attempt: its timeout and reconnects stop; the player keeps its state. */
    public void cancelSession() {
        Job timeout = openTimeoutJob;
        if (timeout != null) {
            timeout.cancel(null);
        }
        openTimeoutJob = null;
        playerController.mainHandler.removeCallbacks(playerController.reconnectRunnable);
        playerController.mainHandler.removeCallbacks(playerController.bufferingRunnable);
    }

    /** Stops the live player and forgets the channel playing. */
    public void resetPlayer() {
        cancelSession();
        Job watch = openWatchJob;
        if (watch != null) {
            watch.cancel(null);
        }
        openWatchJob = null;
        playerController.stop();
        currentChannel.setValue(null);
        currentEntry.setValue(null);
        atLiveEdge.setValue(Boolean.TRUE);
        playerReady.setValue(Boolean.FALSE);
    }

    /** Seeking inside the live window (scrub) and back from the live edge (catch-up jump). */
    public final class Timeshift {
        /** Moves the live position by seconds (negative = back), staying inside the window. */
        public void scrubLive(Object entry, int seconds) {
            yk1 exo = playerController.exoPlayer;
            if (exo == null) {
                return;
            }
            long target = Math.max(0L, exo.q() + seconds * 1000L);
            exo.seekTo(target);
            atLiveEdge.setValue(seconds >= 0 && exo.exoPlayer.getCurrentLiveOffset() < 15000L);
        }

        /** Goes back seconds from the live edge. */
        public void jumpBackTo(Object entry, int seconds) {
            yk1 exo = playerController.exoPlayer;
            if (exo == null) {
                return;
            }
            exo.seekToDefaultPosition();
            exo.seekTo(Math.max(0L, exo.q() - seconds * 1000L));
            atLiveEdge.setValue(Boolean.FALSE);
        }
    }

    /** The live engine as the overlay's player. */
    private final class LivePlayer implements PreviewPlayer {
        private final MutableStateFlow navigation = StateFlowKt.MutableStateFlow(null);

        @Override
        public StateFlow navigationFlow() {
            return navigation;
        }

        @Override
        public boolean isLive() {
            return true;
        }

        @Override
        public Object getReplaySource() {
            return Boolean.TRUE.equals(atLiveEdge.getValue()) ? null : currentEntry.getValue();
        }

        @Override
        public boolean isSeekBlocked() {
            return playerController.exoPlayer == null;
        }

        @Override
        public StateFlow getPosition() {
            return playerController.positionMs;
        }

        @Override
        public void seekBy(long deltaMs) {
            timeshift.scrubLive(currentEntry.getValue(), (int) (deltaMs / 1000L));
        }
    }

    /** Waits the retune pause, then awaits the stream URL ([streamUrlOf]) and tunes. */
    static final class TuneTask extends ud6 implements SuspendFunction2 {
        private final LiveEngine engine;
        private final Object channel;
        private final long delayMs;
        private int label;

        TuneTask(LiveEngine engine, Object channel, long delayMs, Continuation completion) {
            super(2, completion);
            this.engine = engine;
            this.channel = channel;
            this.delayMs = delayMs;
        }

        @Override
        public Continuation t(Continuation completion, Object value) {
            return new TuneTask(engine, channel, delayMs, completion);
        }

        @Override
        public Object o(Object scope, Object completion) {
            return ((TuneTask) t((Continuation) completion, scope)).v(Unit.INSTANCE);
        }

        @Override
        public Object v(Object result) {
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    if (delayMs > 0) {
                        label = 1;
                        if (kotlinx.coroutines.DelayKt.delay(delayMs, this) == suspended) {
                            return suspended;
                        }
                    }
                    break;
                case 1:
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                case 2:
                    kotlin.ResultKt.throwOnFailure(result);
                    engine.tune(channel, (String) result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            Function2 resolver = engine.streamUrlOf;
            if (resolver == null || !engine.isActiveChannel(channel)) {
                return Unit.INSTANCE;
            }
            label = 2;
            Object url = resolver.invoke(channel, this);
            if (url == suspended) {
                return suspended;
            }
            engine.tune(channel, (String) url);
            return Unit.INSTANCE;
        }
    }
}
