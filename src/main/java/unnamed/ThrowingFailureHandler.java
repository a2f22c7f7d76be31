/*
 * Job that is not cancelled when a child fails, because childCancelled returns false for every
 * exception.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class ThrowingFailureHandler extends JobImpl {

    @Override
    public final boolean childCancelled(Throwable exception) {
        return false;
    }

    public ThrowingFailureHandler(Job parent) {
        super(parent);
    }
}
