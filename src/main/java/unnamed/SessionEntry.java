package unnamed;

/**
 * One name/value entry of a SessionCache snapshot (its listeners and its extras). The five-argument
 * form is Kotlin's default-arguments constructor: mask bit 4 leaves tag null, bit 8 leaves flags 0.
 */
public final class SessionEntry {
    public final String name;
    public final String value;
    public final Object tag;
    public final int flags;

    public SessionEntry(String name, String value, Object tag, int flags, int mask) {
        this.name = name;
        this.value = value;
        this.tag = (mask & 4) != 0 ? null : tag;
        this.flags = (mask & 8) != 0 ? 0 : flags;
    }
}
