package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Something the player overlay plays from (the live engine's player or the preview/VOD player):
 * it tells whether stepping to a next or previous item is possible.
 */
public interface PlaybackSource {
    /** The step availability (next/previous) of the current item. */
    StateFlow navigationFlow();
}
