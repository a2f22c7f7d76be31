package unnamed;

import kotlin.coroutines.Continuation;

/**
 * An owner of two suspending steps, execute(input) and continueWith(); DelegatedContinuation and
 * SuspendContinuationA are the frames that resume them. The suspending bodies themselves are not
 * in the tree, so this names only the calls the frames make.
 */
public interface SuspendDelegate {
    Object execute(Object input, Continuation continuation);

    Object continueWith(Continuation continuation);
}
