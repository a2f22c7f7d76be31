package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface DataSource extends ByteReader {
    void addTransferListener(TransferObserver transferListener);

    void close() throws CloseException, ReleaseException, ShutdownException, FlushException, DisconnectException;

    Uri getUri();

    long open(DataRequest dataSpec) throws UnsupportedEncodingException, OpenException, SourceException;

    /**
     * Sources without headers get an immutable empty map, so callers must not modify it.
     */
    default Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }
}
