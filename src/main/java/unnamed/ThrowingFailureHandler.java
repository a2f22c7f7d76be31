package unnamed;

import kotlinx.coroutines.Job;

public final class ThrowingFailureHandler extends pl2 {

    /**
     * Returns false for every exception without inspecting it.
     */
    @Override
    public final boolean C(Throwable exception) {
        return false;
    }

    public ThrowingFailureHandler(Job parent) {
        super(parent);
    }
}
