package unnamed;

/**
 * Why an in-app update failed: a kind (one of the constants below) and, where one is known, the
 * message of the underlying error.
 */
public final class UpdateErrorState {
    public static final int CANCELLED = 0;
    public static final int NETWORK = 1;
    public static final int HTTP = 2;
    public static final int NO_SPACE = 3;
    public static final int VERIFICATION = 4;
    public static final int EMPTY = 5;
    public static final int INSTALL = 6;
    public static final int UNKNOWN = 7;

    public final int kind;
    public final String message;

    public UpdateErrorState(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public String toString() {
        return "UpdateErrorState(kind=" + kind + ", message=" + message + ")";
    }
}
