/*
 * A provider whose source is a ComputedValueHolder wrapping the handler given at construction.
 * provide wraps any value in a new ProviderValue and flags whether that value is null.
 */
package unnamed;

public final class InputBindingProvider extends ProviderBase {
    public final ComputedValueHolder keyHandler;

    public InputBindingProvider(CoroutineResumer handler) {
        super(new ProviderConfig(4));
        this.keyHandler = new ComputedValueHolder(handler);
    }

    @Override
    public final ProviderValue provide(Object value) {
        return new ProviderValue(this, value, value == null, null, null, true);
    }

    @Override
    public final n17 getSource() {
        return this.keyHandler;
    }
}
