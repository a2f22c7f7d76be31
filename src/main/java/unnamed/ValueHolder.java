package unnamed;

/** The target of DeferredAction case 11, whose value it stores into a state; no other built file reads it. */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
