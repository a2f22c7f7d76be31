/*
 * Singleton Flow whose collect returns Unit at once, emitting nothing and never calling the
 * collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpAction implements Flow {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object collect(FlowCollector pagingScope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
