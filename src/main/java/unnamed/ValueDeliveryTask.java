/*
 * A deferred action that resumes a CoroutineResumer with the value carried by a DeliveryEvent and
 * returns Unit. The kind says which event subclass to expect and where its value is stored.
 */
package unnamed;

import kotlin.Unit;

public final class ValueDeliveryTask implements ActionHandler {

    public final int kind;

    public final CoroutineResumer resumer;

    public final DeliveryEvent event;

    public ValueDeliveryTask(CoroutineResumer coroutineResumer, DeliveryEvent deliveryEvent, int i) {
        this.kind = i;
        this.resumer = coroutineResumer;
        this.event = deliveryEvent;
    }

    @Override // unnamed.ActionHandler
    public final Object run() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineResumer result = this.resumer;
        DeliveryEvent result2 = this.event;
        // Kind 0 expects a WrappedDeliveryEvent and reads the value from its wrapped event, kind 1
        // expects a ValueDeliveryEvent, and any other kind expects an AltValueDeliveryEvent. An
        // event of the wrong type throws ClassCastException before resume runs.
        switch (i) {
            case 0:
                CoroutineResumer coroutineResumer = result;
                WrappedDeliveryEvent wrappedEvent = (WrappedDeliveryEvent) result2;
                coroutineResumer.resume(wrappedEvent.wrapped.value);
                return unit;
            case 1:
                result.resume(((ValueDeliveryEvent) result2).value);
                return unit;
            default:
                result.resume(((AltValueDeliveryEvent) result2).value);
                return unit;
        }
    }
}
