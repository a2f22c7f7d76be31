/*
 * Resumption frame for OfflineDownloadTask.publishProgress that keeps its offsets, sink, listener
 * and flags across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RangeContinuation extends Continuation2 {
    public long startOffset;
    public long endOffset;
    public DownloadSink outputState;
    public CoroutineResumer listener;
    public Object value;
    public int flags;

    @Override
    public final Object v(Object o) {
        int flags = this.flags;
        this.value = o;
        // ORing in Integer.MIN_VALUE sets only the top bit, so flags 1 keeps its low bits as 1.
        this.flags = flags | Integer.MIN_VALUE;
        return OfflineDownloadTask.publishProgress(null, null, null, 0L, 0L, this);
    }

    public RangeContinuation(Continuation continuation) {
        super(continuation);
    }
}
