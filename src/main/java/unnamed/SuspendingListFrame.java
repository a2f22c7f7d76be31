/*
 * Holds saved state for a suspended XtreamApi.load call, keeping the collected list across
 * suspension. On resume it stores the input, sets the high state bit and calls load again with
 * null arguments and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

public final class SuspendingListFrame extends Continuation2 {
    public ArrayList collected;
    public Object input;
    public final XtreamApi owner;
    public int state;

    public SuspendingListFrame(XtreamApi xtreamApi, Continuation continuation) {
        super(continuation);
        this.owner = xtreamApi;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // mark the frame as resumed
        this.state |= 0x80000000;
        return this.owner.load(null, null, this);
    }
}
