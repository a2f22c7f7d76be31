package unnamed;

/** The value that ViewActionTask case 20 takes when no pending value is kept. */
public final class Fallback {
    public final String value;

    public Fallback(String value) {
        this.value = value;
    }
}
