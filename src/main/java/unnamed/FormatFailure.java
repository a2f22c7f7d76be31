package unnamed;

/** The engine failed (the format is not playable), without detail (one shared instance). */
public final class FormatFailure implements EngineError {
    public static final FormatFailure INSTANCE = new FormatFailure();

    private FormatFailure() {
    }

    @Override
    public String toString() {
        return "FormatFailure";
    }
}
