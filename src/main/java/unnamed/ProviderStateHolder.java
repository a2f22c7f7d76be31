package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Holds the {@link ProviderSelection} of a category editor as a state flow ({@code current}). */
public final class ProviderStateHolder {
    public final MutableStateFlow<ProviderSelection> current;

    public ProviderStateHolder(ProviderSelection initial) {
        this.current = StateFlowKt.MutableStateFlow(initial);
    }
}
