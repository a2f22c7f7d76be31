package unnamed;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * R8-renamed lambda of the app (a lazy initializer). Kind 5: the HTTP client of
 * {@link DnsResolver}'s DNS-over-HTTPS queries (system DNS, short timeouts).
 */
public final class hf0 implements Function0<Object> {
    private final int kind;

    public hf0(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 5) {
            return new HttpClient(new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .callTimeout(10, TimeUnit.SECONDS));
        }
        throw new IllegalStateException("hf0 kind " + kind);
    }
}
