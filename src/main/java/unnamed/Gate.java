package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A gate that is opened once a new item list is asked for (TaskContinuation's index 3). */
public final class Gate {
    public final MutableStateFlow<Boolean> opened = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public void open() {
        opened.setValue(Boolean.TRUE);
    }
}
