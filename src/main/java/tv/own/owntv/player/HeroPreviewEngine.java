package tv.own.owntv.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.jk2;
import unnamed.yk1;
import kotlin.enums.EnumEntries;

/**
 * The muted preview behind the home screen's hero: one ExoPlayer, kept while the request settings
 * (User-Agent, headers, decoder choice) stay the same, with a watchdog that gives a start up after
 * 12 s. The home model starts it (buildHeroPreview) and stops it.
 */
public final class HeroPreviewEngine {
   private final Context context;
   /** The blocklist of preview URLs applies (Boolean). */
   public final AtomicReference<Object> blocklistEnabled = new AtomicReference<>(Boolean.TRUE);
   public final MutableStateFlow<State> state = StateFlowKt.MutableStateFlow(State.IDLE);
   public String currentUrl;
   public boolean prepared;
   /** Use the fallback (software-first) decoder choice. */
   public boolean useFallbackDecoder;
   public yk1 player;
   public String playerUserAgent;
   public Map<String, String> playerHeaders = Collections.emptyMap();
   public boolean playerPrimaryDecoder = true;
   public Surface surface;
   private final Handler handler = new Handler(Looper.getMainLooper());
   /** Gives a start that never got ready up: ERROR, and the next start uses the fallback decoder. */
   public final Watchdog timeoutWatchdog = new Watchdog(handler, (Runnable) () -> {
      if (!this.prepared && this.state.getValue() == State.LOADING) {
         this.useFallbackDecoder = !this.useFallbackDecoder;
         this.stop();
         this.state.setValue(State.ERROR);
      }
   });
   private final Player.Listener listener = new Player.Listener() {
      @Override
      public void onPlaybackStateChanged(int playbackState) {
         if (playbackState == Player.STATE_READY) {
            HeroPreviewEngine.this.prepared = true;
            handler.removeCallbacks((Runnable) timeoutWatchdog.task);
            HeroPreviewEngine.this.state.setValue(State.PLAYING);
         }
      }

      @Override
      public void onPlayerError(PlaybackException error) {
         handler.removeCallbacks((Runnable) timeoutWatchdog.task);
         HeroPreviewEngine.this.prepared = false;
         HeroPreviewEngine.this.state.setValue(State.ERROR);
      }
   };

   public HeroPreviewEngine(Context context) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
   }

   /** A muted player for these request settings. */
   public yk1 createPlayer(String userAgent, Map<String, String> headers) {
      DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setDefaultRequestProperties(headers)
            .setAllowCrossProtocolRedirects(true);
      DefaultRenderersFactory renderers = new DefaultRenderersFactory(this.context).setEnableDecoderFallback(true);
      if (this.useFallbackDecoder) {
         renderers.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
      }
      ExoPlayer exo = new ExoPlayer.Builder(this.context, renderers)
            .setMediaSourceFactory(new DefaultMediaSourceFactory(http))
            .build();
      exo.setVolume(0f);
      exo.setRepeatMode(Player.REPEAT_MODE_OFF);
      yk1 created = new yk1(exo);
      created.addListener(this.listener);
      return created;
   }

   public void setSurface(Surface surface) {
      this.surface = surface;
      if (this.player != null) {
         this.player.setVideoSurface(surface);
      }
   }

   /** Stops the preview; the player is kept for the next start. */
   public void stop() {
      handler.removeCallbacks((Runnable) timeoutWatchdog.task);
      yk1 p = this.player;
      if (p != null) {
         p.stop();
         p.clearMediaItems();
      }
      this.prepared = false;
      this.currentUrl = null;
      this.state.setValue(State.IDLE);
   }

   /** Stops and frees the player. */
   public void release() {
      stop();
      yk1 p = this.player;
      this.player = null;
      if (p != null) {
         p.removeListener(this.listener);
         p.release();
      }
   }

   /** The start watchdog: the handler it is posted on and its task. */
   public static final class Watchdog {
      public final Object handler;
      public final Object task;

      public Watchdog(Object handler, Object task) {
         this.handler = handler;
         this.task = task;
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
