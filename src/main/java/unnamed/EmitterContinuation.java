/*
 * Continuation that carries emit's locals across a suspension, namely the destination, collector,
 * item collection, iterator and progress label, so that emit can resume where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Collection;
import java.util.Iterator;

// Suspended state of a FlowCollector's emit
public final class EmitterContinuation extends Continuation2 {
    public final FlowCollector owner;
    public Object value;
    public Collection destination;
    public SuspendFunction2 collector;
    public int label;
    public Collection items;
    public Iterator iterator;

    public EmitterContinuation(FlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object v(Object result) {
        this.value = result;
        // The result is stored and the sign bit of label is set before re-entering emit, marking
        // the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;

        return owner.emit(null, this);
    }
}
