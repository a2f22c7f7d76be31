package tv.own.owntv.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import okhttp3.OkHttpClient;
import unnamed.HlsUrlUtils;
import unnamed.LivePreviewState;
import unnamed.MediaSpec;
import unnamed.jk2;
import kotlin.enums.EnumEntries;

/**
 * The live-TV engine on ExoPlayer: opens a channel URL, publishes the player's state as flows for
 * the overlay, and recovers on its own (reconnects on stalls and mid-live ends, waits out HTTP 429,
 * retries once with the desktop User-Agent, a software decoder or the other stream format) before
 * it reports an error. Player callbacks arrive in LivePreviewPlayerListener and
 * PlayerAnalyticsListener (attached by attachListeners).
 */
public final class LivePreviewEngine implements unnamed.AudioPlayer {
   private static final String TAG = "OwnTV-LivePreviewEngine";
   /** Waits before the successive reconnects of one open: eight, as the listener's state log counts them ("/8"). */
   public static final long[] RETRY_DELAYS_MS = {1000L, 2000L, 4000L, 8000L, 15000L, 30000L, 30000L, 30000L};
   public static final String DEFAULT_USER_AGENT = "VLC/3.0.20 LibVLC/3.0.20";

   public final Context context;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /** The streams' HTTP client: its traffic interceptor takes a 429's Retry-After, notes HLS and logs. */
   public final OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new unnamed.NetworkInterceptor(0, this)).build();
   /** The player's HTTP source factory; each open hands it the open's User-Agent. */
   private OkHttpDataSource.Factory httpFactory;
   /**
    * The player and analytics callbacks (LivePreviewPlayerListener, PlayerAnalyticsListener), given
    * by attachListeners before the first open; each new player gets them.
    */
   public unnamed.bn4 playerListener;
   public unnamed.w6 analyticsListener;

   public unnamed.yk1 exoPlayer;
   /** The surface or view the video was last drawn on; dropped with the player. */
   public Object renderer;
   /** The shell's video view (null while none is shown): the player, and each new one, draws on it (its renderer). */
   public android.view.SurfaceView videoView;
   public String currentUrl;
   public String userAgent = DEFAULT_USER_AGENT;
   /** The open's other request headers (the channel's stored ones besides its User-Agent, such as its playlist entry's Referer). */
   public java.util.Map<String, String> requestHeaders = java.util.Collections.emptyMap();
   /** True when the source names itself (its own User-Agent), so the UA swap never runs. */
   public boolean isSourceTitled;
   public boolean hlsInferred;
   public boolean isLiveContent = true;
   public boolean hardwareDecodeEnabled = true;
   public boolean forceSoftwareDecoder;
   /** Set once a stream taller than 1080 lines was seen. */
   public boolean mark;
   /** Preferred audio language ("" = none); a selected text track switches retryFlow on. */
   public String audioFilter = "";
   /** Pre-buffer before playback starts, in ms. */
   public long prerollMs = 0L;
   /** Retry-After seconds of the last HTTP 429, taken by the next wait. */
   public Integer retryAfterSeconds;

   public LivePreviewState previewState = new LivePreviewState();
   public SessionInfo sessionInfo = new SessionInfo();
   /**
    * The device log's codec and audio error lines, one tail for the process: LogcatReader feeds it from the first
    * channel open of any engine; the listener reads its newest line.
    */
   public static final unnamed.LogTail DEVICE_LOG = new unnamed.LogTail();
   public final unnamed.LogTail logcat = DEVICE_LOG;
   /** The last error line as a flow (PreviewOpenContinuation's fallback cause); no file shows what sets it. */
   public final MutableStateFlow lastErrorFlow = StateFlowKt.MutableStateFlow(null);
   public final AtomicInteger retryCounter = new AtomicInteger();
   public final Set refusedSegmentUrls = Collections.synchronizedSet(new LinkedHashSet());
   /** Chunk index -> (chunk count, last chunk) of the adaptive stream. */
   public final Map pin = new ConcurrentHashMap();
   /** Keyed int values updated from a coroutine (RequestCoroutine kind 1). */
   public final unnamed.KeyedIntStore store = new unnamed.KeyedIntStore();

   public final MutableStateFlow stateLive = StateFlowKt.MutableStateFlow(State.IDLE);
   public final MutableStateFlow isPlayingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   public final MutableStateFlow bufferingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   /** Buffered share of the pre-buffer, 0..1, for the spinner. */
   public final MutableStateFlow bufferProgress = StateFlowKt.MutableStateFlow(0f);
   /** A RetryAfterNotice while a 429 wait runs, else null. */
   public final MutableStateFlow bufferFlow = StateFlowKt.MutableStateFlow(null);
   public final MutableStateFlow errorState = StateFlowKt.MutableStateFlow(null);
   public final MutableStateFlow errorInfoFlow = StateFlowKt.MutableStateFlow(null);
   /** Video height in lines. */
   public final MutableStateFlow upstreamFlow = StateFlowKt.MutableStateFlow(0);
   /** "<height>p" label. */
   public final MutableStateFlow statusFlow = StateFlowKt.MutableStateFlow("");
   /** (width, height) of the video. */
   public final MutableStateFlow urlFlow = StateFlowKt.MutableStateFlow(null);
   public final MutableStateFlow videoAspect = StateFlowKt.MutableStateFlow(null);
   public final MutableStateFlow cuesFlow = StateFlowKt.MutableStateFlow(Collections.emptyList());
   public final MutableStateFlow audioTrackCount = StateFlowKt.MutableStateFlow(0);
   public final MutableStateFlow subtitleTrackCount = StateFlowKt.MutableStateFlow(0);
   public final MutableStateFlow audioUnsupportedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   /** Subtitles on. */
   public final MutableStateFlow retryFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   /** Set when ExoPlayer gives this stream up for mpv. */
   public final MutableStateFlow handoffFlag = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   public final MutableStateFlow reconnectCount = StateFlowKt.MutableStateFlow(0);
   public final MutableStateFlow overlayVisible = StateFlowKt.MutableStateFlow(Boolean.TRUE);
   public final MutableStateFlow positionMs = StateFlowKt.MutableStateFlow(0L);
   public final MutableStateFlow tracksVersion = StateFlowKt.MutableStateFlow(0);
   public final MutableStateFlow loadFailure = StateFlowKt.MutableStateFlow(null);
   /** Counts the open's progress (position or buffer moved); the live engine compares versions. */
   public final Progress progress = new Progress();
   /** The reason of a reconnect that is queued and not yet run (null when none). */
   public final MutableStateFlow pendingFrame = StateFlowKt.MutableStateFlow(null);

   /** Reopens the current URL after a stall or a mid-live end. */
   public final Runnable reconnectRunnable = () -> {
      String url = this.currentUrl;
      this.pendingFrame.setValue(null);
      if (url != null) {
         this.reconnectCount.setValue(((Number) this.reconnectCount.getValue()).intValue() + 1);
         this.reopen(url);
      }
   };
   /** Publishes the playback position while playing. */
   public final Runnable positionRunnable = new Runnable() {
      @Override
      public void run() {
         unnamed.yk1 player = LivePreviewEngine.this.exoPlayer;
         if (player != null) {
            long position = player.q();
            long buffered = player.i();
            LivePreviewEngine.this.progress.note(position, buffered);
            LivePreviewEngine.this.positionMs.setValue(position);
            // Buffered share of the pre-buffer (or of the whole item without one), for the spinner.
            long ahead = Math.max(0L, buffered - position);
            long preroll = LivePreviewEngine.this.prerollMs;
            float share = preroll > 0L ? Math.min(1f, ahead / (float) preroll) : player.getBufferedPercentage() / 100f;
            LivePreviewEngine.this.bufferProgress.setValue(share);
            LivePreviewEngine.this.mainHandler.postDelayed(this, 1000L);
         }
      }
   };
   /** Counts the 429 notice's seconds down, one a tick; once its wait is over, clears it and retries the same URL. */
   public final Runnable dismissRunnable = () -> {
      Object notice = this.bufferFlow.getValue();
      if (notice instanceof unnamed.RetryAfterNotice && ((unnamed.RetryAfterNotice) notice).seconds > 1) {
         this.bufferFlow.setValue(new unnamed.RetryAfterNotice(((unnamed.RetryAfterNotice) notice).message, ((unnamed.RetryAfterNotice) notice).seconds - 1));
         this.mainHandler.postDelayed(this.dismissRunnable, 1000L);
         return;
      }
      this.bufferFlow.setValue(null);
      String url = this.currentUrl;
      if (notice != null && url != null) {
         this.reopen(url);
      }
   };
   /** Hides the info overlay after a quiet minute. */
   public final Runnable hideHudRunnable = () -> this.overlayVisible.setValue(Boolean.FALSE);
   /** Ends a long buffering spell with a reconnect. */
   public final Runnable bufferingRunnable = () -> {
      if (Boolean.TRUE.equals(this.bufferingFlow.getValue())) {
         this.scheduleReconnect("buffering too long", false);
      }
   };

   public LivePreviewEngine(Context context) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      attachListeners(new unnamed.LivePreviewPlayerListener(this), new unnamed.PlayerAnalyticsListener(this));
   }

   public final void attachListeners(unnamed.bn4 playerListener, unnamed.w6 analyticsListener) {
      this.playerListener = playerListener;
      this.analyticsListener = analyticsListener;
   }

   /** Opens a channel: a fresh per-open state, then the player on the URL. */
   public final void open(String url, String userAgent, boolean sourceTitled) {
      // The previous open's stall watchdog, buffering check and queued reconnect end with it.
      this.mainHandler.removeCallbacks(this.reconnectRunnable);
      this.mainHandler.removeCallbacks(this.bufferingRunnable);
      this.pendingFrame.setValue(null);
      this.previewState = new LivePreviewState();
      this.sessionInfo = new SessionInfo();
      this.retryCounter.set(0);
      this.refusedSegmentUrls.clear();
      this.pin.clear();
      this.handoffFlag.setValue(Boolean.FALSE);
      this.errorState.setValue(null);
      this.errorInfoFlow.setValue(null);
      this.bufferFlow.setValue(null);
      this.isSourceTitled = sourceTitled;
      this.userAgent = userAgent != null && !userAgent.trim().isEmpty() ? userAgent : DEFAULT_USER_AGENT;
      if (!sourceTitled && HlsUrlUtils.doneUrls.contains(HlsUrlUtils.normalizeUrl(url))) {
         this.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0 Safari/537.36";
      }
      this.hlsInferred = HlsUrlUtils.opensAsHls(url);
      this.previewState.tsSource = !this.hlsInferred;
      this.previewState.oneSessionProvider = HlsUrlUtils.oneSessionUrls.contains(HlsUrlUtils.normalizeUrl(url));
      // The first channel open starts the one reader of the device log that feeds the tail (a guess for the place: no file
      // shows its start).
      synchronized (DEVICE_LOG) {
         if (!DEVICE_LOG.active) {
            DEVICE_LOG.active = true;
            Thread reader = new Thread(new unnamed.LogcatReader(DEVICE_LOG), "logcat");
            reader.setDaemon(true);
            reader.start();
         }
      }
      this.reopen(url);
   }

   /** Starts (or restarts) the player on the URL, keeping the per-open state. */
   public final void reopen(String url) {
      this.currentUrl = url;
      this.stateLive.setValue(State.LOADING);
      this.bufferingFlow.setValue(Boolean.TRUE);
      unnamed.yk1 player = this.exoPlayer;
      if (player == null) {
         player = this.buildPlayer();
         this.exoPlayer = player;
      }
      this.httpFactory.setUserAgent(this.userAgent);
      this.httpFactory.setDefaultRequestProperties(this.requestHeaders);
      MediaItem.Builder item = new MediaItem.Builder().setUri(url);
      if (this.previewState.forceHls || HlsUrlUtils.opensAsHls(url)) {
         item.setMimeType(MimeTypes.APPLICATION_M3U8);
      }
      player.setMediaItem(item.build());
      player.prepare();
      player.setPlayWhenReady(true);
      this.mainHandler.removeCallbacks(this.positionRunnable);
      this.mainHandler.post(this.positionRunnable);
   }

   /** Hands the video view to the player (null: takes it away). */
   public final void setVideoView(android.view.SurfaceView view) {
      this.videoView = view;
      if (this.exoPlayer != null) {
         this.exoPlayer.setVideoSurfaceView(view);
         this.renderer = view;
      }
   }

   /** Drops the player and opens the URL on a new one (new User-Agent or decoder choice). */
   public final void rebuild(String url) {
      unnamed.yk1 player = this.exoPlayer;
      this.exoPlayer = null;
      this.renderer = null;
      if (player != null) {
         if (this.playerListener != null) {
            player.Q(this.playerListener);
         }
         player.P();
      }
      this.reopen(url);
   }

   private unnamed.yk1 buildPlayer() {
      OkHttpDataSource.Factory http = new OkHttpDataSource.Factory(this.httpClient)
            .setUserAgent(this.userAgent);
      this.httpFactory = http;
      DefaultRenderersFactory renderers = new DefaultRenderersFactory(this.context)
            .setEnableDecoderFallback(true);
      if (!this.hardwareDecodeEnabled || this.forceSoftwareDecoder || this.previewState.decoderRetried) {
         renderers.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
      }
      ExoPlayer exo = new ExoPlayer.Builder(this.context, renderers)
            .setMediaSourceFactory(new DefaultMediaSourceFactory(http))
            .build();
      if (this.analyticsListener != null) {
         exo.addAnalyticsListener(this.analyticsListener);
      }
      if (this.videoView != null) {
         exo.setVideoSurfaceView(this.videoView);
         this.renderer = this.videoView;
      }
      unnamed.yk1 player = new unnamed.yk1(exo);
      if (this.playerListener != null) {
         player.addListener(this.playerListener);
      }
      return player;
   }

   // The live engine's names (PreviewOpenContinuation): no decodable audio track, the error shown, the last error line.
   @SuppressWarnings("unchecked")
   public final MutableStateFlow<Boolean> getAudioTrackFailure() {
      return (MutableStateFlow<Boolean>) (MutableStateFlow) this.audioUnsupportedFlow;
   }

   @SuppressWarnings("unchecked")
   public final MutableStateFlow<unnamed.PlaybackErrorInfo> getErrorDetail() {
      return (MutableStateFlow<unnamed.PlaybackErrorInfo>) (MutableStateFlow) this.errorState;
   }

   public final kotlinx.coroutines.flow.StateFlow getLastError() {
      return this.lastErrorFlow;
   }

   /** Id of the channel now open (null when none). */
   public Object currentId;
   /** Seconds a channel may take to open before the live engine falls back. */
   public int tuneTimeoutSeconds = 8;

   public final int fetchTimeout() {
      return this.tuneTimeoutSeconds;
   }

   /** Resumes the player, or reopens the last URL when the player was dropped. */
   @Override
   public final void play() {
      unnamed.yk1 player = this.exoPlayer;
      if (player != null) {
         player.setPlayWhenReady(true);
      } else if (this.currentUrl != null) {
         this.reopen(this.currentUrl);
      }
   }

   public final void pause() {
      unnamed.yk1 player = this.exoPlayer;
      if (player != null) {
         player.setPlayWhenReady(false);
      }
   }

   /** Starts playback of the current URL from scratch (a fresh player state). */
   public final void startPlayback() {
      String url = this.currentUrl;
      if (url != null) {
         this.open(url, this.userAgent, this.isSourceTitled);
      }
   }

   /** Stops playback and releases the player. */
   public final void stop() {
      this.mainHandler.removeCallbacksAndMessages(null);
      unnamed.yk1 player = this.exoPlayer;
      this.exoPlayer = null;
      this.renderer = null;
      if (player != null) {
         if (this.playerListener != null) {
            player.Q(this.playerListener);
         }
         player.P();
      }
      this.currentUrl = null;
      this.pendingFrame.setValue(null);
      this.stateLive.setValue(State.IDLE);
      this.isPlayingFlow.setValue(Boolean.FALSE);
      this.bufferingFlow.setValue(Boolean.FALSE);
      this.bufferFlow.setValue(null);
   }

   /** Queues a reconnect of the current URL, with a growing wait, until the budget is spent. */
   public final void scheduleReconnect(String reason, boolean hlsHttpError) {
      String url = this.currentUrl;
      if (url == null || this.previewState.reconnectHalted) {
         return;
      }
      if (hlsHttpError) {
         HlsUrlUtils.exoHlsFailures.add(url);
      }
      int attempt = this.previewState.reconnectAttempts;
      if (attempt >= RETRY_DELAYS_MS.length) {
         this.previewState.reconnectHalted = true;
         this.previewState.failureMessage = "reconnect budget exhausted (" + reason + ")";
         this.stateLive.setValue(State.ERROR);
         this.bufferingFlow.setValue(Boolean.FALSE);
         return;
      }
      this.previewState.reconnectAttempts = attempt + 1;
      this.retryCounter.incrementAndGet();
      this.logEvent("reconnect " + (attempt + 1) + "/" + RETRY_DELAYS_MS.length + ": " + reason);
      this.bufferingFlow.setValue(Boolean.TRUE);
      this.mainHandler.removeCallbacks(this.reconnectRunnable);
      // The buffering check of the READY before belongs to the spell that this reconnect ends.
      this.mainHandler.removeCallbacks(this.bufferingRunnable);
      this.pendingFrame.setValue(reason);
      this.mainHandler.postDelayed(this.reconnectRunnable, RETRY_DELAYS_MS[attempt]);
   }

   /** Gives the stream up on ExoPlayer so that the live ladder moves it to mpv. */
   public final void abandonExoPlayer(String reason) {
      this.logEvent("abandoning ExoPlayer: " + reason);
      this.previewState.failureMessage = reason;
      this.previewState.reconnectHalted = true;
      this.mainHandler.removeCallbacks(this.reconnectRunnable);
      this.pendingFrame.setValue(null);
      this.handoffFlag.setValue(Boolean.TRUE);
   }

   public final long currentPrerollMs() {
      return this.prerollMs;
   }

   /** Reopens the URL with the pre-buffer switched off. */
   public final void reopenWithoutPreroll(String url) {
      this.prerollMs = 0L;
      this.previewState.flapCheckDisabled = true;
      this.reopen(url);
   }

   /** Codec, resolution and decoder of the current video, for error reports. */
   public final MediaSpec currentMediaSpec() {
      unnamed.yk1 player = this.exoPlayer;
      Format format = player != null ? player.exoPlayer.getVideoFormat() : null;
      String codec = format != null ? (format.codecs != null ? format.codecs : format.sampleMimeType) : null;
      String resolution = format != null && format.width > 0 && format.height > 0 ? format.width + "x" + format.height : null;
      return new MediaSpec(codec, resolution, null);
   }

   /** Re-reads the track counts after READY. */
   public final void refreshTrackState() {
      unnamed.yk1 player = this.exoPlayer;
      if (player == null) {
         return;
      }
      int audio = 0;
      int text = 0;
      for (androidx.media3.common.Tracks.Group group : player.getCurrentTracks().getGroups()) {
         if (group.getType() == androidx.media3.common.C.TRACK_TYPE_AUDIO) {
            audio += group.length;
         } else if (group.getType() == androidx.media3.common.C.TRACK_TYPE_TEXT) {
            text += group.length;
         }
      }
      this.audioTrackCount.setValue(audio);
      this.subtitleTrackCount.setValue(text);
   }

   /** Tells the track menus that the lists changed (userInitiated when the user picked a track). */
   public final void notifyTracksChanged(boolean userInitiated) {
      this.tracksVersion.setValue(((Number) this.tracksVersion.getValue()).intValue() + 1);
   }

   /**
    * Shows the info overlay again and restarts its hide timer and the position updates (READY takes
    * them off just before it calls this).
    */
   public final void refreshOverlay() {
      this.overlayVisible.setValue(Boolean.TRUE);
      this.mainHandler.removeCallbacks(this.hideHudRunnable);
      this.mainHandler.postDelayed(this.hideHudRunnable, 60000L);
      this.mainHandler.removeCallbacks(this.positionRunnable);
      this.mainHandler.post(this.positionRunnable);
   }

   /** Keeps the video scaled to fit once its size or aspect ratio is known. */
   public final void applyVideoLayout() {
      unnamed.yk1 player = this.exoPlayer;
      if (player != null) {
         player.exoPlayer.setVideoScalingMode(androidx.media3.common.C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
      }
   }

   public final void noteLoadFailure(String what) {
      this.loadFailure.setValue(what);
      this.sessionInfo.lastError = what;
   }

   public final void logEvent(String event) {
      Log.i(TAG, "event " + event + " url=" + (this.currentUrl == null ? "" : unnamed.HlsUrlUtils.hostKey(this.currentUrl)));
   }

   /** "<kind>: <Exception>: <message>". */
   public static String describeError(String kind, Exception exception) {
      String message = exception.getMessage();
      return kind + ": " + exception.getClass().getSimpleName() + (message != null ? ": " + message : "");
   }

   /** A short printable view of a response body: text up to 160 characters, else its size. */
   public static String describeBody(String url, byte[] bytes) {
      if (bytes.length == 0) {
         return "";
      }
      int printable = 0;
      int n = Math.min(bytes.length, 512);
      for (int i = 0; i < n; i++) {
         int b = bytes[i] & 0xff;
         if (b == 9 || b == 10 || b == 13 || (b >= 32 && b < 127) || b >= 0xc0) {
            printable++;
         }
      }
      if (printable * 10 < n * 9) {
         return "<" + bytes.length + " bytes binary>";
      }
      String text = new String(bytes, 0, Math.min(bytes.length, 160), StandardCharsets.UTF_8)
            .replace('\n', ' ').replace('\r', ' ').replace('"', '\'').trim();
      return bytes.length > 160 ? text + "\u2026" : text;
   }

   /** Logs one response and keeps the provider's text of an error status for the UI. */
   public static void logResponse(int code, String url, String contentType, String body) {
      if (code >= 400) {
         HlsUrlUtils.recordMessage(code, url, body);
         Log.w(TAG, "HTTP " + code + " " + roleOf(url) + " type=" + (contentType == null ? "" : contentType) + " body=\"" + body + "\"");
      }
   }

   /** What a URL is in a live stream: playlist, segment, key or the stream itself. */
   public static String roleOf(String url) {
      int q = url.indexOf('?');
      String path = (q >= 0 ? url.substring(0, q) : url).toLowerCase(Locale.ROOT);
      if (path.endsWith(".m3u8") || path.endsWith(".m3u")) {
         return "playlist";
      }
      if (path.endsWith(".ts") || path.endsWith(".aac") || path.endsWith(".m4s") || path.endsWith(".mp4") || path.endsWith(".fmp4")) {
         return "segment";
      }
      if (path.endsWith(".key")) {
         return "key";
      }
      return "stream";
   }

   /** What the first bytes are: an HLS playlist, MPEG-TS, HTML, JSON, or their hex. */
   public static String signatureOf(byte[] bytes) {
      if (bytes.length == 0) {
         return "empty";
      }
      String head = new String(bytes, 0, Math.min(bytes.length, 16), StandardCharsets.ISO_8859_1).trim();
      if (head.startsWith("#EXTM3U")) {
         return "m3u8";
      }
      if ((bytes[0] & 0xff) == 0x47 && (bytes.length < 189 || (bytes[188] & 0xff) == 0x47)) {
         return "mpegts";
      }
      String lower = head.toLowerCase(Locale.ROOT);
      if (lower.startsWith("<!doctype") || lower.startsWith("<html")) {
         return "html";
      }
      if (lower.startsWith("{") || lower.startsWith("[")) {
         return "json";
      }
      StringBuilder hex = new StringBuilder();
      for (int i = 0; i < Math.min(bytes.length, 4); i++) {
         hex.append(String.format(Locale.ROOT, "%02x", bytes[i] & 0xff));
      }
      return hex.toString();
   }

   /** What the session learned about the stream (HLS seen, decoder, last error, 458 retry). */
   public static final class SessionInfo {
      public boolean hlsDetected;
      public String decoderName;
      public Boolean hardwareDecoder;
      public String lastError;
      public boolean sessionRetried;
   }

   /** Open progress: version goes up each time the position or the buffered position moves on. */
   public static final class Progress {
      public volatile int version;
      private long lastPosition = -1L;
      private long lastBuffered = -1L;

      public void note(long position, long buffered) {
         if (position != this.lastPosition || buffered > this.lastBuffered) {
            if (this.lastPosition >= 0L || this.lastBuffered >= 0L) {
               this.version++;
            }
            this.lastPosition = position;
            this.lastBuffered = buffered;
         }
      }
   }

   /**
    * Four states in declaration order; IDLE has ordinal 0.
    */
   public enum State {
      IDLE,
      LOADING,
      PLAYING,
      ERROR;

      private static final EnumEntries $ENTRIES = jk2.v(values());

      public static EnumEntries getEntries() {
         return $ENTRIES;
      }
   }
}
