package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A coroutine task of the live engine (R8-merged suspend lambda) that ViewActionTask case 10 launches with a channel and a guide page.
 * No file shows its body: it fails loudly when run instead of guessing (as SettingKeys.toState does).
 */
public final class EngineCoroutine implements SuspendFunction2 {
    public final Object[] captured;
    public final int kind;

    public EngineCoroutine(LiveEngine engine, CacheRequest channel, CachedPage page, Continuation continuation, int kind) {
        this.captured = new Object[] {engine, channel, page};
        this.kind = kind;
    }

    @Override
    public Object o(Object scope, Object continuation) {
        throw new UnsupportedOperationException("EngineCoroutine kind " + kind + ": no file shows its body");
    }
}
