// Stand-in name for kotlinx.coroutines.AbstractCoroutine (R8-renamed): extends the real class; its
// afterCompletion(state) hands on to R8's name h, which subclasses (wt) override.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public abstract class w extends AbstractCoroutine<Object> {
    /** AbstractCoroutine(parentContext, initParentJob = true, active). */
    public w(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    /** JobSupport.afterCompletion(state) under R8's name. */
    public void h(Object state) {
    }

    @Override
    protected void afterCompletion(Object state) {
        h(state);
    }
}
