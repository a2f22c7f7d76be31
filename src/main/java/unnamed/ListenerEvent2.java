package unnamed;

/** The payload of DeferredAction case 0, which hands its value to its resumer; no other built file reads it. */
public final class ListenerEvent2 {
    public final Object value;

    public ListenerEvent2(Object value) {
        this.value = value;
    }
}
