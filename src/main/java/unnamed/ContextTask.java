package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A coroutine task (R8-merged suspend lambda) that ViewActionTask case 21 launches with a context and two states.
 * No file shows its body: it fails loudly when run instead of guessing (as SettingKeys.toState does).
 */
public final class ContextTask implements SuspendFunction2 {
    public final Object[] captured;
    public final int kind;

    public ContextTask(android.content.Context context, zw3 first, zw3 second, Continuation continuation, int kind) {
        this.captured = new Object[] {context, first, second};
        this.kind = kind;
    }

    @Override
    public Object o(Object scope, Object continuation) {
        throw new UnsupportedOperationException("ContextTask kind " + kind + ": no file shows its body");
    }
}
