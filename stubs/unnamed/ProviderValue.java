// Stand-in name for androidx.compose.runtime.ProvidedValue as R8 kept it (one of its two constant-null
// parameters dropped: mutation policy, state; the compute function is null). Hands on to
// compose-runtime: it holds the real ProvidedValue that the runtime takes.
package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotMutationPolicy;

public final class ProviderValue {
    public final ProvidedValue<Object> real;

    @SuppressWarnings("unchecked")
    public ProviderValue(CompositionLocal<?> local, Object value, boolean explicitNull, Object mutationPolicy, Object state, boolean isDynamic) {
        this.real = new ProvidedValue<>((CompositionLocal<Object>) local, value, explicitNull,
                (SnapshotMutationPolicy<Object>) mutationPolicy, (MutableState<Object>) state, null, isDynamic);
    }
}
