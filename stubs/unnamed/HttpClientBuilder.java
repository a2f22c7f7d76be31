// Stand-in name for okhttp3.OkHttpClient.Builder (R8-renamed). The real builder is final, so this
// wraps one (field real); HttpClient(HttpClientBuilder) builds the real client from it. Its
// intervalMillis property is the builder's ping interval.
package unnamed;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class HttpClientBuilder {
    public final OkHttpClient.Builder real;

    public HttpClientBuilder() {
        this(new OkHttpClient.Builder());
    }

    public HttpClientBuilder(OkHttpClient.Builder real) {
        this.real = real;
    }

    /** OkHttpClient.Builder.pingInterval (read). */
    public int getIntervalMillis() {
        return real.getPingInterval$okhttp();
    }

    /** OkHttpClient.Builder.pingInterval(millis, MILLISECONDS). */
    public void setIntervalMillis(int millis) {
        real.pingInterval(millis, TimeUnit.MILLISECONDS);
    }
}
