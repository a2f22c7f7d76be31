package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A coroutine block (R8-merged suspend lambda) that DeferredAction case 1 launches on the settings model (kind 22).
 * No file shows its body: it fails loudly when run instead of guessing (as RepositoryTask does).
 */
public final class LaunchBlock implements SuspendFunction2 {
    public final Object[] captured;
    public final int kind;

    /** DeferredAction case 1: the settings model and the string it was given. */
    public LaunchBlock(Object owner, Object value, Continuation continuation, int kind) {
        this.captured = new Object[] {owner, value};
        this.kind = kind;
    }

    @Override
    public Object o(Object scope, Object continuation) {
        throw new UnsupportedOperationException("LaunchBlock kind " + kind + ": no file shows its body");
    }
}
