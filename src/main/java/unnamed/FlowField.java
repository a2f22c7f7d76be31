package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A state value that view models expose and the screens read through either name: `flow`,
 * `state` and `entries` are the same StateFlow.
 */
public final class FlowField {
    public final MutableStateFlow flow;
    public final MutableStateFlow state;
    public final MutableStateFlow entries;

    public FlowField(Object initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
        this.state = this.flow;
        this.entries = this.flow;
    }

    private FlowField(MutableStateFlow flow, boolean shared) {
        this.flow = flow;
        this.state = flow;
        this.entries = flow;
    }

    /** A field over a flow the model already keeps (both names then show the same value). */
    public static FlowField of(MutableStateFlow flow) {
        return new FlowField(flow, true);
    }

    public Object getValue() {
        return flow.getValue();
    }

    public void setValue(Object value) {
        flow.setValue(value);
    }

    /** The two-argument set that ViewActionTask case 8 calls (null, false) on HomeViewModel2.continueLoading: no file shows it, so it fails loudly. */
    public void set(Object first, Object value) {
        throw new UnsupportedOperationException("FlowField.set: no file shows it");
    }
}
