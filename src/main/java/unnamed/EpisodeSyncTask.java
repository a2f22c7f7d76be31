package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A coroutine task of the series view model (R8-merged suspend lambda) that ViewActionTask case 18 launches for an episode (kind 0 when its id is in the set, else 1).
 * No file shows its body: it fails loudly when run instead of guessing (as SettingKeys.toState does).
 */
public final class EpisodeSyncTask implements SuspendFunction2 {
    public final Object[] captured;
    public final int kind;

    public EpisodeSyncTask(SeriesRepositoryImpl repository, EpisodeItem episode, Continuation continuation, int kind) {
        this.captured = new Object[] {repository, episode};
        this.kind = kind;
    }

    @Override
    public Object o(Object scope, Object continuation) {
        throw new UnsupportedOperationException("EpisodeSyncTask kind " + kind + ": no file shows its body");
    }
}
