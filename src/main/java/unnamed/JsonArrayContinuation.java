/*
 * Holds the locals of a suspended coroutine step between suspensions: a JSONArray, two PageState2
 * values and an index. v records the resumed value, sets the top bit of flags and calls
 * continuation.resume again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;

public final class JsonArrayContinuation extends Continuation2 {
    public JSONArray array;
    public PageState2 pendingA;
    public PageState2 pendingB;
    public int index;
    public Object value;
    public int flags;

    public JsonArrayContinuation(Coroutine continuation, Continuation completion) {
        super(completion);
        this.continuation = continuation;
    }

    @Override
    public final Object v(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return continuation.resume(null, this);
    }

    public final Coroutine continuation;

}
