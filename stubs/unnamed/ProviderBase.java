// Stand-in name for androidx.compose.runtime.ProvidableCompositionLocal as R8 kept it under a readable
// name (provide = defaultProvidedValue, getSource = defaultValueHolder). Hands on to compose-runtime:
// it extends the real class, and the runtime's own calls reach provide/getSource through the bridges.
package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ValueHolder;
import kotlin.jvm.functions.Function1;

public abstract class ProviderBase extends ProvidableCompositionLocal<Object> {
    @SuppressWarnings("unchecked")
    public ProviderBase(ActionHandler defaultFactory) {
        super(defaultFactory);
    }

    /** ProvidableCompositionLocal.defaultProvidedValue(value) */
    public abstract ProviderValue provide(Object value);

    /** CompositionLocal.defaultValueHolder */
    public abstract n17 getSource();

    @Override
    public ProvidedValue<Object> defaultProvidedValue$runtime_release(Object value) {
        return provide(value).real;
    }

    @Override
    public ValueHolder<Object> getDefaultValueHolder$runtime_release() {
        return new Holder(getSource());
    }

    /** The runtime's ValueHolder over the n17 that getSource gives (the map handed over as xh4). */
    static final class Holder implements ValueHolder<Object> {
        final n17 source;

        Holder(n17 source) {
            this.source = source;
        }

        // ValueHolder.readValue(map)
        @Override
        public Object readValue(PersistentCompositionLocalMap map) {
            return source.a(xh4.of(map));
        }

        // ValueHolder.toProvided(local): as ComputedValueHolder does, a value computed from the map
        @Override
        public ProvidedValue<Object> toProvided(CompositionLocal<Object> local) {
            Function1<Object, Object> compute = map -> source.a(xh4.of((CompositionLocalMap) map));
            return new ProvidedValue<>(local, null, false, null, null, compute, false);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Holder && ((Holder) other).source.equals(source);
        }

        @Override
        public int hashCode() {
            return source.hashCode();
        }
    }
}
