/*
 * Continuation for ApiJsonParser.parse. On resume it stores the result, sets the sign bit of
 * label, and calls parse again with this object as the continuation. The saved fields give parse
 * storage that persists across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends Continuation2 {
    public final ApiJsonParser parser;
    public ApiJsonParser savedParser;
    public String savedText;
    public Object result;
    public int label;

    public SuspendStateMachine(final ApiJsonParser parser, final Continuation continuation2) {
        super(continuation2);
        this.parser = parser;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ApiJsonParser.parse(this.parser, null, null, null, null, null, null, null, (SuspendStateMachine)this);
    }
}
