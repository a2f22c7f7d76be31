/*
 * Adapts a ZapController into a two-argument coroutine body: each invoke ignores the scope
 * argument and calls ZapController.run with the stored kind and state, casting the second argument
 * to the Continuation it passes on.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine bodies that TaskContinuation's index 8 launches (kinds 1 and 2):
 * ZapController.run(kind, state).
 */
public final class ZapTask implements Function2<Object, Object, Object> {
    public final ZapController controller;
    public final ZapState state;
    public final int kind;

    public ZapTask(ZapController controller, ZapState state, Continuation completion, int kind) {
        this.controller = controller;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return controller.run(kind, state, (Continuation) completion);
    }
}
