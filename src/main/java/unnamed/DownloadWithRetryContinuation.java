/*
 * Resume state for DownloadManager.downloadWithRetry; v is the entry point that re-enters that
 * method.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.io.File;

/**
 * Fields keep the download's locals across suspensions of manager.downloadWithRetry.
 */
public final class DownloadWithRetryContinuation extends Continuation2 {
    public int attempt;
    public File file;
    public long id;
    public final DownloadManager manager;
    public Object result;
    public CoroutineResumer resumer;
    public DownloadState state;
    public int label;

    public DownloadWithRetryContinuation(DownloadManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object v(Object invobj) {
        this.result = invobj;
        // The sign bit is set on label before downloadWithRetry is called again with 0L, null and
        // this object, whose result field now holds the resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.manager.downloadWithRetry(0L, null, this);
    }
}
