// Stand-in name for okhttp3.Request (R8-renamed; also r15). okhttp3.Request is final, so this wraps
// a real request (field real) and exposes the members the files read; Request.Builder is the real
// okhttp3.Request.Builder (its build() gives the real request that OkHttpClient takes).
package unnamed;

public final class Request {
    public final okhttp3.Request real;
    /** okhttp3.Request.url (also read as a). */
    public final HttpUrl url;
    public final HttpUrl a;
    /** okhttp3.Request.headers. */
    public final okhttp3.Headers headers;
    /** okhttp3.Request.method. */
    public final String method;

    /** okhttp3.Request.Builder.build(). */
    public Request(okhttp3.Request.Builder builder) {
        this(builder.build());
    }

    public Request(okhttp3.Request real) {
        this.real = real;
        this.url = new HttpUrl(real.url());
        this.a = this.url;
        this.headers = real.headers();
        this.method = real.method();
    }

    /** okhttp3.Request.newBuilder(). */
    public Builder newBuilder() {
        return new Builder(real);
    }

    /** okhttp3.Request.header(name). */
    public String header(String name) {
        return real.header(name);
    }

    public okhttp3.Request toOkHttp() {
        return real;
    }

    @Override
    public String toString() {
        return real.toString();
    }

    /** okhttp3.Request.Builder, under this class's name. */
    public static class Builder extends okhttp3.Request.Builder {
        public Builder() {
            super();
        }

        public Builder(okhttp3.Request request) {
            super(request);
        }
    }
}
