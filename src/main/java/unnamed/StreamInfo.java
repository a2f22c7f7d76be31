package unnamed;

/**
 * The argument of ValueMapper case 0 (a lambda that only null-checks it). No file calls a member
 * of it: constructor only.
 */
public final class StreamInfo {
    public StreamInfo() {
    }
}
