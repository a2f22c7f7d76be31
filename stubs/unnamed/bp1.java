// Stand-in name for kotlinx.coroutines.flow.FlowCollector (R8-renamed; j is emit). It extends the
// real interface, so its implementations pass to Flow.collect; emit hands on to j.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface bp1 extends FlowCollector {
    // FlowCollector.emit(value) under its R8 name
    Object j(Object value, Continuation continuation);

    // kotlinx.coroutines.flow.FlowCollector.emit, forwarded to j
    @Override
    default Object emit(Object value, Continuation continuation) {
        return j(value, continuation);
    }
}
