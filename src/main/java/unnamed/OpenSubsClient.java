package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the OpenSubtitles REST API (v1): JSON requests to https://HOST/api/v1/PATH with the
 * user's API key, an optional bearer token, and the user's account data read from the login reply.
 */
public final class OpenSubsClient {
    /** The client's companion object. */
    public static final LoginTag tag = new LoginTag();
    private static final MediaType JSON = MediaType.parse("application/json");

    public final OkHttpClient http;
    public final String apiKey;
    public final String userAgent;

    public OpenSubsClient(OkHttpClient http, String apiKey, String userAgent) {
        this.http = http != null ? http : new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        this.apiKey = apiKey;
        this.userAgent = userAgent;
    }

    /**
     * Sends one request (body as JSON when given, GET/DELETE without) and returns the reply's JSON
     * object. A reply outside 2xx throws a LoginException with the HTTP status and the server's
     * message.
     */
    public JSONObject request(String method, String path, String host, String token, JSONObject body) throws IOException {
        String base = host.startsWith("http://") || host.startsWith("https://") ? host : "https://" + host;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (!base.endsWith("/api/v1")) {
            base = base + "/api/v1";
        }
        Request.Builder builder = new Request.Builder()
                .url(base + (path.startsWith("/") ? path : "/" + path))
                .header("Accept", "application/json");
        if (apiKey != null) {
            builder.header("Api-Key", apiKey);
        }
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }
        builder.method(method, body != null ? RequestBody.create(body.toString(), JSON) : null);
        try (Response response = http.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : "";
            if (!response.isSuccessful()) {
                String message = response.message();
                try {
                    JSONObject error = new JSONObject(text);
                    message = error.optString("message", error.optString("error", message));
                } catch (JSONException ignored) {
                    // not JSON: keep the status line
                }
                throw new LoginException(response.code(), message);
            }
            try {
                return text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                throw new LoginException(response.code(), "Reply is not JSON");
            }
        }
    }

    /** The account as the login reply's "user" object gives it (null object: name only). */
    public static UserInfo parseUser(String username, JSONObject user) {
        if (user == null) {
            return new UserInfo(username, null, -1, -1, null, false);
        }
        String id = user.has("user_id") ? user.optString("user_id") : null;
        return new UserInfo(username, id,
                user.optInt("allowed_downloads", -1),
                user.optInt("remaining_downloads", -1),
                user.isNull("level") ? null : user.optString("level", null),
                user.optBoolean("vip", false));
    }
}
