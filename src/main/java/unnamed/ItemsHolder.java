package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tv.own.owntv.features.customize.CustomizeVisibilityFilter;

/**
 * The item list of the customize screen (TaskContinuation's index 3): the request in liveData,
 * the gate opened on each new request, and the visibility filter, reset to ALL on a new request.
 */
public final class ItemsHolder {
    public final MutableStateFlow liveData = StateFlowKt.MutableStateFlow(null);
    public final Gate gate = new Gate();
    public final FilterState filterState = new FilterState();

    /** The visibility filter the list shows. */
    public static final class FilterState {
        public final MutableStateFlow<CustomizeVisibilityFilter> value =
                StateFlowKt.MutableStateFlow(CustomizeVisibilityFilter.ALL);

        public void apply(CustomizeVisibilityFilter filter) {
            value.setValue(filter);
        }
    }
}
