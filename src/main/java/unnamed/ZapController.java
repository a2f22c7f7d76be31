package unnamed;

import kotlin.coroutines.Continuation;

/**
 * What TaskContinuation's index 8 starts two tasks on (kinds 1 and 2), each undispatched on the
 * same scope; run is the body of the task of the given kind.
 */
public interface ZapController {
    Object run(int kind, ZapState state, Continuation completion);
}
