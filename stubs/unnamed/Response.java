// Stand-in name for okhttp3.Response (R8-renamed; also l25). okhttp3.Response is final, so this
// wraps a real response (field real) and exposes the members the files read, under both spellings.
package unnamed;

import java.io.Closeable;

public final class Response implements Closeable {
    public final okhttp3.Response real;
    /** okhttp3.Response.request (also l). */
    public final Request request;
    public final Request l;
    /** okhttp3.Response.code (also o). */
    public final int code;
    public final int o;
    /** okhttp3.Response.isSuccessful (also A). */
    public final boolean successful;
    public final boolean A;
    /** okhttp3.Response.body (also r). */
    public final okhttp3.ResponseBody body;
    public final okhttp3.ResponseBody r;
    /** okhttp3.Response.headers. */
    public final okhttp3.Headers headers;
    /** okhttp3.Response.message. */
    public final String message;

    public Response(okhttp3.Response real) {
        this.real = real;
        this.request = new Request(real.request());
        this.l = this.request;
        this.code = real.code();
        this.o = this.code;
        this.successful = real.isSuccessful();
        this.A = this.successful;
        okhttp3.ResponseBody b = real.body();
        this.body = b;
        this.r = this.body;
        this.headers = real.headers();
        this.message = real.message();
    }

    /** okhttp3.Response.body(). */
    public okhttp3.ResponseBody body() {
        return body;
    }

    /** okhttp3.Response.header(name, null) (R8's header$default). */
    public static String a(Response response, String name) {
        return response.real.header(name);
    }

    /** okhttp3.Response.header(name). */
    public String header(String name) {
        return real.header(name);
    }

    /** okhttp3.Response.close(). */
    @Override
    public void close() {
        real.close();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
