/*
 * Resumption frame for RequestKey.parse that holds the parser, key sets, timing, depth, tag, text
 * and retry count of an XML parse across suspensions. Resuming stores the value in state, sets the
 * top bit of flags and re-enters parse with null arguments and this frame. The saved fields then
 * supply the parse's working state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParseContinuation extends Continuation2 {
    public Object state;
    public int flags;
    public final RequestKey owner;
    public Exception error;
    public RequestInfo request;
    public ParseCallback callback;
    public XmlPullParser parser;
    public long startTime;
    public long endTime;
    public Set visitedKeys;
    public Set pendingKeys;
    public int depth;
    public CoroutineContext resultHolder;
    public String tagName;
    public String namespace;
    public String text;
    public int retryCount;

    @Override
    public final Object v(Object o) {
        int flags = this.flags;
        this.state = o;
        this.flags = flags | Integer.MIN_VALUE;
        return this.owner.parse(null, null, null, null, null, this);
    }

    public XmlParseContinuation(RequestKey requestKey, Continuation continuation) {
        super(continuation);
        this.owner = requestKey;
    }
}
