// Stand-in name for kotlin-stdlib's error(message) (PreconditionsKt) and the
// NoWhenBranchMatchedException of an exhaustive `when` (R8-renamed); hands on to kotlin-stdlib.
package unnamed;

public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    /** kotlin.PreconditionsKt.error(message): throws IllegalStateException. */
    public static Void fail(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    /** An exhaustive `when` that matched no branch: kotlin.NoWhenBranchMatchedException. */
    public static Void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
