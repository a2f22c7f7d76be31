package unnamed;

import kotlin.coroutines.Continuation;

/**
 * An owner of a suspending execute(); ContinuationRunner is the frame that resumes it. The
 * suspending body itself is not in the tree, so this names only the call the frame makes.
 */
public interface ResumeOwner {
    Object execute(Continuation continuation);
}
