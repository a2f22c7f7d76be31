/*
 * Deferred action whose b() runs one of two tasks, chosen by which constructor built it, and
 * returns Unit in both cases. Mode 0 works on a qc2 target: it calls n0 on data with windowId,
 * passes streamId and ErrorCode.CANCEL to target.I.y, then removes streamId from target.K while
 * holding the target's lock. Mode 1 rewrites the WatchPartyController's party state only if the
 * session sequence, epoch and profile captured at construction still match the controller's
 * current values. The target and data fields are typed Object because each mode casts them back to
 * its own types.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

public final class StreamTask implements ActionHandler {
    public final Object target;
    public final int streamId;
    public final Object data;
    public final int windowId;
    // Selects the branch that b() runs
    public final int mode;

    public StreamTask(qc2 target, int streamId, nw data, int windowId, boolean isZero) {
        this.mode = 0;
        this.target = target;
        this.streamId = streamId;
        this.data = data;
        this.windowId = windowId;
    }

    public StreamTask(int streamId, WatchPartyController target, int windowId, String data) {
        this.mode = 1;
        this.streamId = streamId;
        this.target = target;
        this.windowId = windowId;
        this.data = data;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0:
                qc2 target = (qc2) this.target;
                int streamId = this.streamId;
                nw data = (nw) this.data;
                int windowId = this.windowId;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // A null target.v throws NullPointerException here, before any other step runs.
                target.v.getClass();
                data.n0(windowId);
                target.I.y(streamId, ErrorCode.CANCEL);
                // The removal from K holds the target's monitor, and the earlier calls do not.
                synchronized (target) {
                    target.K.remove(streamId);
                }
            } catch (IOException ignored) {
            }
            return Unit.INSTANCE;

            default:
                // streamId, windowId and data are compared below with the session's sequence,
                // epoch and profile id.
                int streamId2 = this.streamId;
                WatchPartyController target2 = (WatchPartyController) this.target;
                int windowId2 = this.windowId;
                String data2 = (String) this.data;

            // Only update while sequence, epoch and id still match
            if (streamId2 == target2.getSessionSeq() && windowId2 == target2.getEpoch() && jk2.h(target2.getApi().getProfile(), data2)) {
                MutableStateFlow mutableStateFlow = target2.getPartyState();
                Object value = mutableStateFlow.getValue();
                // The current value is replaced with a PartyState.copy of itself, so collectors of
                // the flow receive a new value.
                mutableStateFlow.setValue(PartyState.copy((PartyState) value, null, false, null, false, false, false, false, true, 127));
            }
            return Unit.INSTANCE;
        }
    }
}
