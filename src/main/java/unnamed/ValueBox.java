package unnamed;

/** The target of DeferredAction case 15, whose value it stores into a state; no other built file reads it. */
public final class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
