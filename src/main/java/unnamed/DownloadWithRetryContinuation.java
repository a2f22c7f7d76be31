package unnamed;

import kotlin.coroutines.Continuation;

import java.io.File;

/**
 * Fields keep the download's locals across suspensions of manager.d.
 */
public final class DownloadWithRetryContinuation extends Continuation2 {
    public int attempt;
    public File file;
    public long id;
    public final w31 manager;
    public Object result;
    public CoroutineResumer resumer;
    public x31 state;
    public int label;

    public DownloadWithRetryContinuation(w31 manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object v(Object invobj) {
        this.result = invobj;
        this.label |= Integer.MIN_VALUE;
        // Placeholder arguments; d restores the real values from this continuation.
        return this.manager.d(0L, null, this);
    }
}
