/*
 * Holds a shared atomic counter and wraps a CoroutineResumer in an ActionModifier handed to e.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ComposeActions {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public static ip3 applyAction(ip3 modifier, CoroutineResumer function) {
        return modifier.e(new ActionModifier(function, false));
    }
}
