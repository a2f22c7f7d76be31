// Stand-in name for okhttp3.ResponseBody (R8-renamed): a thin forwarding subclass of the real body,
// so it passes wherever a ResponseBody is taken.
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class n25 extends ResponseBody {
    private final ResponseBody delegate;

    public n25(ResponseBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        return delegate.source();
    }

    /** ResponseBody.contentLength(). */
    public long l() {
        return delegate.contentLength();
    }

    /** ResponseBody.byteStream(). */
    public java.io.InputStream a() {
        return byteStream();
    }

    /** ResponseBody.string(). */
    public String s() throws java.io.IOException {
        return string();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
