/*
 * Builds, at construction, the ordered list of proxies to try for a client's target URL, plus a
 * cursor and a list of pending proxies. A proxy set in the config is used alone. Otherwise the
 * config's ProxySelector is asked. A URI without a host, a selector that throws
 * IllegalArgumentException, or a null or empty answer all fall back to a direct connection.
 */
package unnamed;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.connection.RouteDatabase;

public final class ProxyIterator {
    public final ClientConfig clientConfig;
    public final RouteDatabase connector;
    public final boolean fallback;
    public final HttpCall request;
    public List proxies;
    public int proxyIndex;
    public final ArrayList pendingProxies;

    public ProxyIterator(ClientConfig clientConfig, RouteDatabase connector, HttpCall proxyRequest, boolean fallback) {
        connector.getClass();
        this.clientConfig = clientConfig;
        this.connector = connector;
        this.request = proxyRequest;
        this.fallback = fallback;
        this.proxies = EmptyList.INSTANCE;
        this.pendingProxies = new ArrayList();
        HttpUrl httpUrl = clientConfig.url;
        Proxy proxy = clientConfig.proxy;
        proxyRequest.eventListener.getClass();
        List proxyList;
        if (proxy != null) {
            proxyList = Helpers.singletonList(proxy);
        } else {
            URI uri = httpUrl.toUri();
            // A URI without a host skips the selector entirely and connects directly.
            if (uri.getHost() == null) {
                proxyList = DurationValidator.listOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> selected = null;
                try {
                    selected = clientConfig.proxySelector.select(uri);
                } catch (IllegalArgumentException unused) {
                }
                proxyList = selected != null && !selected.isEmpty() ? DurationValidator.copyOf(selected) : DurationValidator.listOf(new Proxy[]{Proxy.NO_PROXY});
            }
        }
        this.proxies = proxyList;
        this.proxyIndex = 0;
        this.request.eventListener.getClass();
        this.proxies.getClass();
    }

    public final boolean hasNext() {
        // True while the cursor is still inside the list or proxies are pending. For example, with
        // 2 proxies, proxyIndex 2 and nothing pending, it returns false.
        return this.proxyIndex < this.proxies.size() || (this.pendingProxies.isEmpty() ^ true);
    }
}
