// Stand-in name for okhttp3.HttpUrl (R8-renamed). okhttp3.HttpUrl is final, so this wraps a real
// one (field real) and exposes the members the files read.
package unnamed;

public final class HttpUrl {
    public final okhttp3.HttpUrl real;
    /** okhttp3.HttpUrl.scheme. */
    public final String scheme;
    /** okhttp3.HttpUrl.host. */
    public final String host;
    /** okhttp3.HttpUrl.port. */
    public final int port;
    /** okhttp3.HttpUrl.toString() (the url field). */
    public final String h;

    public HttpUrl(okhttp3.HttpUrl real) {
        this.real = real;
        this.scheme = real.scheme();
        this.host = real.host();
        this.port = real.port();
        this.h = real.toString();
    }

    /** okhttp3.HttpUrl.encodedPath(). */
    /** HttpUrl.uri() (toUri() in later okhttp). */
    public java.net.URI toUri() {
        return real.uri();
    }

    public String encodedPath() {
        return real.encodedPath();
    }

    /** okhttp3.HttpUrl.encodedPath() (R8 name). */
    public String b() {
        return real.encodedPath();
    }

    @Override
    public String toString() {
        return h;
    }
}
