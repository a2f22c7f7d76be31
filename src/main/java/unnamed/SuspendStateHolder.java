/*
 * Keeps the working values of M3uSync.syncMovies while it is suspended, so its lists, maps and
 * sync objects survive between runs; label is a counter whose sign bit is set on each resumption.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class SuspendStateHolder extends Continuation2 {
    public ArrayList savedItems;
    public boolean savedFlag;
    public long savedTime;
    public Object result;
    public int label;
    public ArrayList savedList;
    public SyncTarget target;
    public SyncPlan plan;
    public SyncStep step;
    public Channel channel;
    public ContentSelection options;
    public HashMap firstMap;
    public HashMap secondMap;
    public HashSet savedSet;
    public SyncStats stats;
    public List savedEntries;
    public SyncBuffer buffer;

    public SuspendStateHolder(Continuation completion) {
        super(completion);
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the lower bits of label, after the incoming result has been stored, then re-enters
        // syncMovies with null arguments and this holder as its only real input.
        this.label |= Integer.MIN_VALUE;
        return M3uSync.syncMovies(null, null, null, null, null, null, null, null, false, null, null, null, null, null, this);
    }
}
