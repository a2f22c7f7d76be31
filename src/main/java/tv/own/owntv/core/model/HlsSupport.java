package tv.own.owntv.core.model;

/** Whether a source serves HLS streams, as stored in backups and the database under its code. */
public enum HlsSupport {
    UNKNOWN(0),
    SUPPORTED(1),
    UNSUPPORTED(2);

    private final int code;

    HlsSupport(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /** The value stored under {@code code}; an unknown code reads as UNKNOWN. */
    public static HlsSupport fromCode(int code) {
        for (HlsSupport value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
