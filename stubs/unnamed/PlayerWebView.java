// Stand-in name for android-youtube-player's WebViewYouTubePlayer (see WebCallback): a WebView that
// runs the IFrame player page, receives its events through the "YouTubePlayerBridge" and
// "YouTubePlayerCallbacks" JavaScript interfaces and passes them to its listeners on the main
// thread, and drives the page through its JavaScript functions (loadVideo, playVideo ...).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Each control method posts a javascript: URL to the main thread. Each bridge call is fanned out
 * on the main thread to a copy of the listener set. isMuted answers are matched to their requests
 * by a counter id.
 */
public class PlayerWebView extends WebView {
    /** Called with this player once the IFrame API is ready (ReadyListener adds the listener). */
    public Function1 listener;
    public final Bridge bridge = new Bridge();
    public final Callbacks callbacks = new Callbacks();
    private final Set<WebCallback> listeners = new LinkedHashSet<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public PlayerWebView(Context context) {
        super(context);
    }

    public boolean addListener(WebCallback callback) {
        synchronized (listeners) {
            return listeners.add(callback);
        }
    }

    public boolean removeListener(WebCallback callback) {
        synchronized (listeners) {
            return listeners.remove(callback);
        }
    }

    public void loadVideo(String videoId, float startSeconds) {
        invoke("loadVideo", org.json.JSONObject.quote(videoId), String.valueOf(startSeconds));
    }

    public void cueVideo(String videoId, float startSeconds) {
        invoke("cueVideo", org.json.JSONObject.quote(videoId), String.valueOf(startSeconds));
    }

    public void play() {
        invoke("playVideo");
    }

    public void pause() {
        invoke("pauseVideo");
    }

    public void seekTo(float seconds) {
        invoke("seekTo", String.valueOf(seconds));
    }

    public void mute() {
        invoke("mute");
    }

    public void unMute() {
        invoke("unMute");
    }

    public void setVolume(int percent) {
        // Out-of-range volumes are clamped to 0..100 here, while the library's player rejects them
        // with an IllegalArgumentException.
        invoke("setVolume", String.valueOf(Math.max(0, Math.min(100, percent))));
    }

    @Override
    public void destroy() {
        synchronized (listeners) {
            listeners.clear();
        }
        mainThread.removeCallbacksAndMessages(null);
        super.destroy();
    }

    private void invoke(String function, String... args) {
        String script = "javascript:" + function + "(" + String.join(",", args) + ")";
        mainThread.post(() -> loadUrl(script));
    }

    private interface Dispatch {
        void to(WebCallback callback);
    }

    private void dispatch(Dispatch dispatch) {
        mainThread.post(() -> {
            WebCallback[] current;
            synchronized (listeners) {
                current = listeners.toArray(new WebCallback[0]);
            }
            for (WebCallback callback : current) {
                dispatch.to(callback);
            }
        });
    }

    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException error) {
            // A value that does not parse becomes 0 and is still dispatched, whereas the library's
            // bridge drops that event.
            return 0f;
        }
    }

    /** The page's calls into the app ("YouTubePlayerBridge"). */
    public final class Bridge {
        @JavascriptInterface
        public void sendYouTubeIFrameAPIReady() {
            mainThread.post(() -> {
                Function1 init = listener;
                if (init != null) {
                    init.invoke(PlayerWebView.this);
                }
            });
        }

        @JavascriptInterface
        public void sendReady() {
            dispatch(callback -> callback.onReady(PlayerWebView.this));
        }

        @JavascriptInterface
        public void sendStateChange(String state) {
            // The state reaches listeners as the page's raw string, whereas the library's bridge
            // first maps it to its PlayerState enum.
            dispatch(callback -> callback.onStateChange(PlayerWebView.this, state));
        }

        @JavascriptInterface
        public void sendPlaybackQualityChange(String quality) {
            dispatch(callback -> callback.onPlaybackQualityChange(PlayerWebView.this, quality));
        }

        @JavascriptInterface
        public void sendPlaybackRateChange(String rate) {
            dispatch(callback -> callback.onPlaybackRateChange(PlayerWebView.this, rate));
        }

        @JavascriptInterface
        public void sendError(String error) {
            dispatch(callback -> callback.onError(PlayerWebView.this, error));
        }

        @JavascriptInterface
        public void sendApiChange() {
            dispatch(callback -> callback.onApiChange(PlayerWebView.this));
        }

        @JavascriptInterface
        public void sendVideoCurrentTime(String seconds) {
            float value = parseFloat(seconds);
            dispatch(callback -> callback.onCurrentSecond(PlayerWebView.this, value));
        }

        @JavascriptInterface
        public void sendVideoDuration(String seconds) {
            float value = parseFloat(seconds);
            dispatch(callback -> callback.onVideoDuration(PlayerWebView.this, value));
        }

        @JavascriptInterface
        public void sendVideoLoadedFraction(String fraction) {
            float value = parseFloat(fraction);
            dispatch(callback -> callback.onVideoLoadedFraction(PlayerWebView.this, value));
        }

        @JavascriptInterface
        public void sendVideoId(String videoId) {
            dispatch(callback -> callback.onVideoId(PlayerWebView.this, videoId));
        }
    }

    /** Answers to the page's value requests ("YouTubePlayerCallbacks"). */
    public final class Callbacks {
        private final java.util.Map<Long, java.util.function.Consumer<Boolean>> pending = new java.util.HashMap<>();
        private long nextId;

        /** Asks the page whether the player is muted; the answer comes to result on the main thread. */
        public void isMuted(java.util.function.Consumer<Boolean> result) {
            long id;
            synchronized (pending) {
                id = nextId++;
                pending.put(id, result);
            }
            invoke("getMuteValue", String.valueOf(id));
        }

        @JavascriptInterface
        public void sendBooleanValue(String requestId, boolean value) {
            java.util.function.Consumer<Boolean> result;
            synchronized (pending) {
                result = pending.remove((long) parseFloat(requestId));
            }
            if (result != null) {
                mainThread.post(() -> result.accept(value));
            }
        }
    }
}
