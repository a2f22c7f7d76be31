// Stand-in name for okhttp3.Address (R8-renamed; the files read its getters url, proxy and
// proxySelector as fields). Address is final, so this wraps a real one.
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;

import okhttp3.Address;

public final class ClientConfig {
    public final Address real;
    /** Address.url(), as the HttpUrl stand-in. */
    public final HttpUrl url;
    /** Address.proxy() (null: use the proxy selector). */
    public final Proxy proxy;
    /** Address.proxySelector(). */
    public final ProxySelector proxySelector;

    public ClientConfig(Address real) {
        this.real = real;
        this.url = new HttpUrl(real.url());
        this.proxy = real.proxy();
        this.proxySelector = real.proxySelector();
    }
}
