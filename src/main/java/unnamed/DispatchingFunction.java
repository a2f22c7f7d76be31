/*
 * Collects flow values on behalf of a MovieRepositoryImpl, with kind choosing the handling. Kind 0
 * persists each emitted FilterKind, and any other kind stores each emitted List into the owner's
 * itemsState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;

public final class DispatchingFunction implements FlowCollector {

    public final int kind;

    public final MovieRepositoryImpl owner;

    public DispatchingFunction(MovieRepositoryImpl movieRepositoryImpl, int i) {
        this.kind = i;
        this.owner = movieRepositoryImpl;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int i = kind;
        Object unit = Unit.INSTANCE;
        MovieRepositoryImpl movieRepositoryImpl = this.owner;
        switch (i) {
            case 0:
                FilterKind filter = (FilterKind) value;
                // A filter is saved only while filterOverride is null, returning whatever
                // saveContentFilter returns. When an override is set, the value is dropped and
                // Unit comes back at once.
                return movieRepositoryImpl.filterOverride == null
                        ? movieRepositoryImpl.preferences.saveContentFilter(ComposeUiHelper.contentFilterToString(filter), continuation)
                        : unit;
            default:
                List list2 = (List) value;
                list2.getClass();
                MutableStateFlow itemsState = movieRepositoryImpl.itemsState;
                itemsState.getClass();
                itemsState.setValue(list2);
                return unit;
        }
    }
}
