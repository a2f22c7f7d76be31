/*
 * Resumption object for the suspending SyncOwner.invokeSync call; its many public fields carry
 * that call's locals, cursors, iterators and partial results across suspension points.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tv.own.owntv.core.sync.SyncPhase;

public final class PhaseSyncCoroutine extends Continuation2 {
    public int label;
    public int retries;
    public int processed;
    public int step;
    public int pageIndex;
    public int[] indexes;
    public long timestamp;
    public PageCursor cursorA;
    public PageCursor cursorB;
    public PageState2 pageState;
    public List items;
    public String key;
    public Set seen;
    public Iterator iterator;
    public DrawFunction handler;
    public SuspendFunction2 callback;
    public CoroutineResumer navigator;
    public SyncBatch batch;
    public ContentSelection options;
    public SyncPhase phase;
    public ArrayList pending;
    public Object result;
    public final SyncOwner owner;
    public CoroutineContext state;

    public PhaseSyncCoroutine(SyncOwner syncOwner, Continuation continuation) {
        super(continuation);
        this.owner = syncOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resuming stores the value, sets label's top bit as a resume flag and re-enters
        // invokeSync with this object; the null and zero arguments carry nothing, so the in-flight
        // state lives only in these fields.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.invokeSync(null, null, null, null, null, null, null, 0, null, null, null, this);
    }
}
