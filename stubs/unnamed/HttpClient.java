// Stand-in name for okhttp3.OkHttpClient (R8-renamed; also y24): a thin subclass of the real client,
// so it passes wherever an OkHttpClient is taken.
package unnamed;

import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {
    public HttpClient() {
        super();
    }

    /** OkHttpClient(builder). */
    public HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }

    /** OkHttpClient(builder), from the builder stand-in. */
    public HttpClient(HttpClientBuilder builder) {
        super(builder.real);
    }
}
