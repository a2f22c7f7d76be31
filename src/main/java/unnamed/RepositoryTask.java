package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A coroutine task (R8-merged suspend lambda) that ViewActionTask cases 1, 4, 13 and 17 launch in their view model's scope.
 * No file shows its body: it fails loudly when run instead of guessing (as SettingKeys.toState does).
 */
public final class RepositoryTask implements SuspendFunction2 {
    public final Object[] captured;
    public final int kind;

    /** ViewActionTask case 1: the view model, the position played and the custom source. */
    public RepositoryTask(CoroutineScope2 owner, long positionMs, SourceRef source, Continuation continuation) {
        this.captured = new Object[] {owner, positionMs, source};
        this.kind = 0;
    }

    /** ViewActionTask cases 4 (guide, channel, page), 13 (movies, filter, movie) and 17 (series, filter, series). */
    public RepositoryTask(Object owner, Object first, Object second, Continuation continuation, int kind) {
        this.captured = new Object[] {owner, first, second};
        this.kind = kind;
    }

    @Override
    public Object o(Object scope, Object continuation) {
        throw new UnsupportedOperationException("RepositoryTask kind " + kind + ": no file shows its body");
    }
}
