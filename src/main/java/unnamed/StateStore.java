package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A store with two suspending operations, load(input) and run(input); StateContinuation and
 * StateSuspendLambda are the frames that resume them. The suspending bodies themselves are not in
 * the tree, so this names only the calls the frames make.
 */
public interface StateStore {
    Object load(Object input, Continuation continuation);

    Object run(Object input, Continuation continuation);
}
