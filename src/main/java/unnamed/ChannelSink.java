/*
 * Flow collector for SeriesRepositoryImpl whose behaviour depends on kind. Kind 0 writes each
 * emitted List into owner.listState and returns Unit. Every other kind treats the value as a
 * FilterKind and returns the result of owner.store.saveFilter on its string form, passing along
 * the collector's continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;

public final class ChannelSink implements FlowCollector {

    public final int kind;

    public final SeriesRepositoryImpl owner;

    public ChannelSink(SeriesRepositoryImpl owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, Continuation uj) {
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        SeriesRepositoryImpl owner = this.owner;
        switch (kind) {
            case 0:
                {
                    List list = (List) obj;
                    MutableStateFlow listState = owner.listState;
                    listState.setValue(list);

                    return unit;
                }
            default:
                {
                    // A value that is not a FilterKind throws ClassCastException here.
                    FilterKind filterKind = (FilterKind) obj;
                    // Only persist the filter when no override is active
                    return owner.filterOverride == null
                            ? owner.store.saveFilter(ComposeUiHelper.contentFilterToString(filterKind), uj)
                            : unit;
                }
        }
    }
}
