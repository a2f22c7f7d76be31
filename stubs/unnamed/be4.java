// Stand-in name for paging-common's transformed page-event flow (R8-renamed: the flow that
// PagingData.map (mode 0) and PagingData.filter (mode 1) build over a PagingData's flow). Hands on
// to androidx.paging (PagingData.map / filter, through PagingBridge.kt): collecting it collects the real map/filter flow.
package unnamed;

import androidx.paging.PagingData;
import androidx.paging.HintReceiver;
import androidx.paging.UiReceiver;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class be4 implements Flow {
    private static final UiReceiver NO_UI = new UiReceiver() {
        @Override public void retry() {}
        @Override public void refresh() {}
    };
    private static final HintReceiver NO_HINTS = hint -> {};

    private final Flow real;

    public be4(Flow source, Function2 block, int mode) {
        // Only the flow of the result is taken, so the receivers are no-ops.
        PagingData data = new PagingData(source, NO_UI, NO_HINTS, nm.n);
        // PagingData.map(transform) / PagingData.filter(predicate), through PagingBridge
        PagingData transformed = PagingBridge.transform(data, block, mode);
        this.real = transformed.getFlow$paging_common();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return real.collect(collector, continuation);
    }
}
