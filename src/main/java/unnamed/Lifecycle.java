/*
 * Hooks with empty defaults; handle returns Unit unless an implementer overrides it.
 */
package unnamed;

import kotlin.Unit;

public interface Lifecycle {
    default Object handle(gy4 event) {
        return Unit.INSTANCE;
    }

    default void release() {}

    default void stop() {}

    default void start() {}
}
