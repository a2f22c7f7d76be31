package unnamed;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public final class SyncContinuation2 extends Continuation2 {
    public Object result;
    public MutableState firstSource;
    public MutableState secondSource;
    public MutableState thirdSource;
    public MutableState fourthSource;
    public int resumeFlags;

    public SyncContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object v(Object args) throws JSONException {
        this.result = args;
        int flags = resumeFlags | Integer.MIN_VALUE;
        resumeFlags = flags;
        // Keeps the resumed result and sets the sign bit of resumeFlags, then re-enters
        // syncSources with this continuation and null arguments.
        return SampleRulesKt.syncSources(null, null, null, null, null, null, this);
    }
}
