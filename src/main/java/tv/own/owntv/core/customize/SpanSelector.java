package tv.own.owntv.core.customize;

/** Picks a span of catalog rows to act on. */
public final class SpanSelector {
    private SpanSelector() {
    }

    /** What is done with the selected span. */
    public enum Mode {
        MOVE,
        RENAME,
        HIDE
    }
}
