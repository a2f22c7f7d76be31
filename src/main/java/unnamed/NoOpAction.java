package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shared stateless flow whose collect returns Unit at once and emits nothing.
 */
public final class NoOpAction implements ObservableFlow {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object collect(PagingScope pagingScope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
