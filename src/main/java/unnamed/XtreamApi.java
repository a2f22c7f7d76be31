package unnamed;

import android.util.Log;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** The Xtream Codes provider API ({@code player_api.php}), over {@link ApiClient} (Koin singleton). */
public final class XtreamApi {
    private static final String TAG = "XtreamApi";

    public final ApiClient client;

    public XtreamApi(ApiClient client) {
        this.client = client;
    }

    /**
     * Suspend function load(source, action): one {@code player_api.php} action of an Xtream source
     * ({@code get_live_categories}, {@code get_live_streams}, {@code get_vod_streams},
     * {@code get_series}, ...) with the source's username and password, run on the IO dispatcher.
     * A JSON array answer gives its objects; an object answer ({@code get_series_info}, or no
     * action: {@code user_info} and {@code server_info}) gives that one object, and fails for a list
     * action (the streams, the categories, {@code get_series}); an empty body or
     * {@code null} gives an empty list; a {@code user_info} with {@code auth} 0 (login refused) fails
     * as a 401, and an answer that is no JSON (an HTML page) fails. A cancelled coroutine cancels the HTTP call.
     */
    public final Object load(Channel source, String action, Continuation continuation) {
        if (source == null) {
            throw new IllegalArgumentException("no source");
        }
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, inner) -> {
            try {
                return fetch(source, action, inner);
            } catch (IOException | JSONException e) {
                // Kotlin callers catch these unchanged, as a Kotlin suspend function throws them.
                throw XtreamApi.<RuntimeException>sneakyThrow(e);
            }
        }, continuation);
    }

    private ArrayList<JSONObject> fetch(Channel source, String action, Continuation inner) throws IOException, JSONException {
        String url = playerApiUrl(source.url, source.username != null ? source.username : "", source.password != null ? source.password : "", action);
        Request.Builder builder = new Request.Builder().url(url);
        if (source.userAgent != null && !source.userAgent.trim().isEmpty()) {
            builder.header("User-Agent", source.userAgent);
        }
        Call call = this.client.httpClient.newCall(builder.build());
        Job job = (Job) inner.getContext().get(Job.Key);
        DisposableHandle handle = job != null ? job.invokeOnCompletion(cause -> {
            if (cause != null) {
                call.cancel();
            }
            return Unit.INSTANCE;
        }) : null;
        try (Response response = call.execute()) {
            int code = response.code();
            if (!response.isSuccessful()) {
                throw new HttpStatusException(code, "HTTP " + code + " for player_api.php action=" + action);
            }
            ResponseBody body = response.body();
            String text = body != null ? body.string().trim() : "";
            ArrayList<JSONObject> collected = new ArrayList<>();
            if (text.isEmpty() || text.equals("null")) {
                return collected;
            }
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        collected.add(item);
                    }
                }
            } else if (value instanceof JSONObject) {
                // A refused login answers 200 with {"user_info":{"auth":0}} in place of the list.
                JSONObject user = ((JSONObject) value).optJSONObject("user_info");
                if (user != null && user.has("auth") && user.optInt("auth", 1) == 0) {
                    throw new HttpStatusException(401, "Login refused (auth 0) for player_api.php action=" + action);
                }
                // A list action answered with an object ({"error":..}, {}) gave no list.
                if (action != null && (action.endsWith("_streams") || action.endsWith("_categories") || action.equals("get_series"))) {
                    throw new IOException("player_api.php action=" + action + " gave no JSON list");
                }
                collected.add((JSONObject) value);
            } else {
                throw new IOException("player_api.php action=" + action + " gave no JSON list");
            }
            return collected;
        } finally {
            if (handle != null) {
                handle.dispose();
            }
        }
    }

    /**
     * {@code <server>/player_api.php?username=..&password=..[&action=..]}; the action is taken as
     * given, with any parameters it carries ({@code get_short_epg&stream_id=..}). The server is the typed
     * URL without its query, a trailing slash or a typed script ({@code player_api.php},
     * {@code get.php}, {@code xmltv.php}): "http://tv.example:8080/get.php?username=a" gives
     * "http://tv.example:8080".
     */
    public static String playerApiUrl(String serverUrl, String username, String password, String action) {
        String base = serverUrl.trim();
        int q = base.indexOf('?');
        if (q >= 0) {
            base = base.substring(0, q);
        }
        base = trimSlashes(base);
        String lower = base.toLowerCase(Locale.ROOT);
        for (String script : new String[]{"/player_api.php", "/get.php", "/xmltv.php"}) {
            if (lower.endsWith(script)) {
                base = trimSlashes(base.substring(0, base.length() - script.length()));
                break;
            }
        }
        try {
            String query = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                    + (action != null ? "&action=" + action : "");
            return base + "/player_api.php?" + query;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String trimSlashes(String value) {
        String out = value;
        while (out.endsWith("/")) {
            out = out.substring(0, out.length() - 1);
        }
        return out;
    }
}
