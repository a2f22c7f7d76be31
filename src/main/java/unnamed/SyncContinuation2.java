/*
 * Carries the resumed result and four zw3 sources across a suspension of
 * SampleRulesKt.syncSources. v stores the value, sets the sign bit of resumeFlags, and calls
 * syncSources again with this object and nulls elsewhere.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public final class SyncContinuation2 extends Continuation2 {
    public Object result;
    public zw3 firstSource;
    public zw3 secondSource;
    public zw3 thirdSource;
    public zw3 fourthSource;
    public int resumeFlags;

    public SyncContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object v(Object args) throws JSONException {
        this.result = args;
        int flags = resumeFlags | Integer.MIN_VALUE;
        resumeFlags = flags;
        return SampleRulesKt.syncSources(null, null, null, null, null, null, this);
    }
}
